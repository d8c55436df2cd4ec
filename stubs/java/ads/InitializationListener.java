// Stand-in for the Mobile Ads SDK initialisation listener: marks the settings
// manager as initialised when initialisation completes.
package ads;

public class InitializationListener {
    private final MobileAdsSettingManager manager;

    public InitializationListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        synchronized (manager.lock) {
            manager.initialized = true;
            manager.initializing = false;
        }
    }
}
