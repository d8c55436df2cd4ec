// Stand-in for the Mobile Ads SDK logger: writes through android.util.Log with tag "Ads".
package adsconfig;

import android.util.Log;

public class AdsLog {
    private static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
