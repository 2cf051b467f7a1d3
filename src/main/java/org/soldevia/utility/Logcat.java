package org.soldevia.utility;

import android.util.Log;

/**
 * App-wide logging that can be switched off (for release builds) with one call.
 */
public final class Logcat {
	private static volatile boolean sEnabled = false;
	private static volatile String sTag = "Logcat";

	private Logcat() {
	}

	/**
	 * @param enabled false silences every later call
	 * @param tag     the logcat tag of every message
	 */
	public static void init(boolean enabled, String tag) {
		sEnabled = enabled;
		sTag = tag;
	}

	public static void d(String message) {
		if (sEnabled) {
			Log.d(sTag, String.valueOf(message));
		}
	}

	public static void e(String message) {
		if (sEnabled) {
			Log.e(sTag, String.valueOf(message));
		}
	}
}
