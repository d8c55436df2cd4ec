package app.location;

import X0.P_2;

import android.util.Log;

/**
 * Keeps the last loaded app open ad in holder.d.
 */
public final class AdLoadListener extends W0.h_2 {
    public final K.h_2 holder;

    public AdLoadListener(K.h_2 holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final void A(P_2 appOpenAd) {
        this.holder.d = appOpenAd;
        Log.d("AdManager", "Ad loaded");
    }

    @Override
    public final void z(A0.i_2 loadAdError) {
        // A failed load clears the held ad, so callers see null rather than an older ad.
        this.holder.d = null;
        Log.e("AdManager", "Ad failed to load: " + ((String) loadAdError.c));
    }
}
