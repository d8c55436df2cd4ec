package app.location;

import com.utilities.mortgagecalculator.activities.MyLocationActivity;

import log.LogMessage;

// Logs a reported message, then initializes ads when they can be shown
public final class ResultHandler {

	public final MyLocationActivity activity;

	public ResultHandler(final MyLocationActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void handleResult(final LogMessage logMessage) {
		MyLocationActivity mainActivity = activity;
		// A null message skips only the logging; the ad check still runs.
		if (logMessage != null) {
			LogHelper.logWarning(logMessage);
		}

		// Ads are initialized only when the ad manager allows it.
		if (mainActivity.consentManager.canRequestAds()) {
			mainActivity.initializeAds();
		}
	}

}
