/*
 * Resolves a theme attribute that holds a dimension, following references, and converts it to
 * whole pixels for this display.
 */
package org.soldevia.utility;

import android.content.Context;
import android.util.TypedValue;

public final class ResourcesUtility {
	public static int getDimensionPixelSizeValueOfAttribute(Context context, int attr) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
	}
}
