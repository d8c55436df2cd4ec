// Stand-in for the user-consent SDK: callback for a finished consent update
// (formError is null when no consent form error occurred).
package consent;

import log.LogMessage;

public interface ConsentUpdateListener {
    void onConsentUpdated(LogMessage formError);
}
