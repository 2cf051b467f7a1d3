package org.soldevia.arch.utility;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * Small helpers that generated bindings call.
 */
public final class BindingUtility {
	private BindingUtility() {
	}

	/**
	 * Sets the click listener; a null listener also makes the view not clickable again.
	 */
	public static void setOnClick(View view, @Nullable View.OnClickListener listener) {
		view.setOnClickListener(listener);
		if (listener == null) {
			view.setClickable(false);
		}
	}

	public static int convertBooleanToVisibility(boolean visible) {
		return visible ? View.VISIBLE : View.GONE;
	}
}
