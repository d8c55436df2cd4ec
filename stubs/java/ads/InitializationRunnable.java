// Stand-in for the Mobile Ads SDK background initialisation task: runs the
// (record-only) initialisation of the settings manager.
package ads;

import android.content.Context;

public class InitializationRunnable implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;
    private final int which;

    public InitializationRunnable(MobileAdsSettingManager manager, Context context, int which) {
        this.manager = manager;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
