// Stand-in for the user-consent SDK: callback for a failed consent update.
package consent;

import log.LogMessage;

public interface ConsentErrorListener {
    void onConsentError(LogMessage error);
}
