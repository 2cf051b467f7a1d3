/*
 * Starts other apps through implicit intents: a URL, this app's store page, and a share chooser
 * for plain text.
 */
package org.soldevia.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtility {
	/** Opens the app's store page, in the web store where no store app is installed. */
	public static void startStoreActivity(Context context) {
		try {
			// startActivity throws ActivityNotFoundException when nothing handles market links,
			// which switches to the web page; a failure there propagates.
			startWebActivity(context, "market://details?id=" + context.getPackageName());
		} catch (ActivityNotFoundException e) {
			startWebActivity(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		}
	}

	public static void startWebActivity(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void startShareActivity(Context context, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser, titled with the subject, asks for the target app every time.
		context.startActivity(Intent.createChooser(intent, subject));
	}
}
