// Stand-in for the user-consent SDK: there is no consent server on this host;
// records whether an update has answered that consent is not required.
package consent;

public class ConsentManager {
    public final Object lock = new Object();
    public boolean updateRequested;
    public boolean consentNotRequired;
    public final ConsentComponent component;

    public ConsentManager(ConsentComponent component) {
        this.component = component;
    }

    public boolean canRequestAds() {
        synchronized (lock) {
            return consentNotRequired;
        }
    }
}
