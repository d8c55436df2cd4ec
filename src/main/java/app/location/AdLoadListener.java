/*
 * Receives the result of an app open ad load and stores it on the shared AdManager. After a
 * success the manager's appOpenAd field holds the new ad, and after a failure it holds null.
 */
package app.location;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.util.Log;

/**
 * Keeps the last loaded app open ad in holder.appOpenAd.
 */
public final class AdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager holder;

    public AdLoadListener(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.holder.appOpenAd = appOpenAd;
        Log.d("AdManager", "Ad loaded");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load also drops any ad kept from an earlier success, so the field reflects only
        // the latest load.
        this.holder.appOpenAd = null;
        Log.e("AdManager", "Ad failed to load: " + loadAdError.getMessage());
    }
}
