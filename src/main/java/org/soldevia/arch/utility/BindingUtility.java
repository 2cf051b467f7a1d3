/*
 * Binding adapters for click listeners and for visibility, with false mapping to GONE rather than
 * INVISIBLE.
 */
package org.soldevia.arch.utility;

import android.view.View;

public final class BindingUtility {
	public static void setOnClick(View view, View.OnClickListener listener) {
		view.setOnClickListener(listener);
	}

	public static int convertBooleanToVisibility(boolean visible) {
		return visible ? View.VISIBLE : View.GONE;
	}
}
