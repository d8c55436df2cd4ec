package support;

import app.location.ResultHandler;
import consent.ConsentUpdateListener;
import log.LogMessage;

import com.utilities.mortgagecalculator.activities.MyLocationActivity;

/**
 * Consent update done: hands the form error, if any, on to ResultHandler.
 */
public final class ResultCallback implements ConsentUpdateListener {
    public final MyLocationActivity activity;

    public ResultCallback(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentUpdated(LogMessage formError) {
        new ResultHandler(activity).handleResult(formError);
    }
}
