// Stand-in for the Mobile Ads SDK flag loader: there is no flag server on this
// host, so only the default values are put into the registry.
package adsconfig;

import android.content.Context;
import ads.FlagRegistry;

public class FlagLoader {
    public static final String initOnBackgroundFlag = "init_on_bg_thread";

    public static void load(Context c) {
        FlagRegistry.instance.store.putIfAbsent(initOnBackgroundFlag, Boolean.FALSE);
    }
}
