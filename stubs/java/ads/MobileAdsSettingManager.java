// Stand-in for the Mobile Ads SDK settings manager: no ad is ever served on this
// host; initialisation only records that it ran and notifies the listeners.
package ads;

import android.content.Context;
import android.os.RemoteException;
import adsconfig.AdapterLoader;
import java.util.ArrayList;
import java.util.List;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object(), settingsLock = new Object();
    public boolean initializing, initialized;
    public Client client;
    public Object configuration = new Object();
    public int initializeCount;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void prepareClient(Context c) throws RemoteException {
        synchronized (settingsLock) {
            if (client == null) {
                client = new Client();
            }
        }
    }

    public void initialize(Context c) {
        List<InitializationListener> listeners;
        synchronized (settingsLock) {
            initializeCount++;
            listeners = client == null
                    ? new ArrayList<InitializationListener>()
                    : new ArrayList<InitializationListener>(client.listeners);
        }
        for (InitializationListener l : listeners) {
            l.onInitializationComplete();
        }
    }

    public static final class Client {
        public final List<InitializationListener> listeners = new ArrayList<>();
        public AdapterLoader adapterLoader;

        public void addInitializationListener(InitializationListener l) {
            listeners.add(l);
        }

        public void setAdapterLoader(AdapterLoader a) {
            adapterLoader = a;
        }
    }
}
