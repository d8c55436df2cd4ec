/*
 * Sends consent errors to the Android warning log under the "MainActivity" tag, written as the
 * message's tag, a colon, then its text.
 */
package app.location;

import android.util.Log;

import consent.ConsentErrorListener;

import log.LogMessage;

public final class LogHelper implements ConsentErrorListener {

	@Override
	public void onConsentError(final LogMessage error) {
		logWarning(error);
	}

	// Helper for logging out a warning message
	public static void logWarning(final LogMessage logMessage) {
		Log.w("MainActivity",
				logMessage.tag + ": " + logMessage.message);
	}

}
