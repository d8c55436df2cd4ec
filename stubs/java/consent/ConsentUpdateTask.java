// Stand-in for the user-consent SDK: there is no consent server on this host,
// so an update always answers that consent is NOT required (ads may be requested).
package consent;

import android.app.Activity;
import requests.ConsentHelper;

public class ConsentUpdateTask implements Runnable {
    private final ConsentComponent component;
    private final Activity activity;
    private final ConsentHelper params;
    private final ConsentUpdateListener onSuccess;
    private final ConsentErrorListener onError;

    public ConsentUpdateTask(ConsentComponent component, Activity activity, ConsentHelper params,
            ConsentUpdateListener onSuccess, ConsentErrorListener onError) {
        this.component = component;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void run() {
        // No server here can fail the update, so onError is never called.
        ConsentManager manager = (ConsentManager) component.consentManagerProvider.get();
        synchronized (manager.lock) {
            manager.consentNotRequired = true;
            manager.updateRequested = false;
        }
        onSuccess.onConsentUpdated(null);
    }
}
