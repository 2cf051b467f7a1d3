/*
 * Error logging that stays silent until init enables it, dropping any earlier messages.
 */
package org.soldevia.utility;

import android.util.Log;

public final class Logcat {
	private static boolean sEnabled;
	private static String sTag;

	public static void init(boolean enabled, String tag) {
		sEnabled = enabled;
		sTag = tag;
	}

	public static void e(String message) {
		if (sEnabled) {
			Log.e(sTag, message);
		}
	}
}
