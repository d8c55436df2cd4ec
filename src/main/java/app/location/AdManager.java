package app.location;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the last loaded app open ad; AdLoadListener sets it.
 */
public final class AdManager {
    public AppOpenAd appOpenAd;
}
