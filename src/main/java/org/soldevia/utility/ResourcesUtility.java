package org.soldevia.utility;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.util.TypedValue;

public final class ResourcesUtility {
	private ResourcesUtility() {
	}

	/**
	 * Resolves a dimension attribute (e.g. android.R.attr.actionBarSize) from the context's theme.
	 *
	 * @return its size in pixels, or 0 when the theme has no dimension for it
	 */
	public static int getDimensionPixelSizeValueOfAttribute(Context context, @AttrRes int attr) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_DIMENSION) {
			return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
		}
		return 0;
	}
}
