package org.soldevia.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Starts other apps. Each method returns whether an activity was started; when none can handle
 * the intent it logs and returns false instead of throwing.
 */
public final class IntentUtility {
	private IntentUtility() {
	}

	/**
	 * Opens this app's page in the store app, or on the store's web site when no store app is
	 * installed.
	 */
	public static boolean startStoreActivity(Context context) {
		String packageName = context.getPackageName();
		if (start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
			return true;
		}
		return startWebActivity(context, "https://play.google.com/store/apps/details?id=" + packageName);
	}

	public static boolean startWebActivity(Context context, String url) {
		return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Shares plain text through the system chooser, titled with the subject when there is one.
	 */
	public static boolean startShareActivity(Context context, @Nullable String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		String title = subject == null || subject.isEmpty() ? null : subject;
		return start(context, Intent.createChooser(intent, title));
	}

	private static boolean start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			// Outside an activity there is no task to start into.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Logcat.e("No activity for " + intent + ": " + e.getMessage());
			return false;
		}
	}
}
