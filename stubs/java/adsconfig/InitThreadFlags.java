// Stand-in for the Mobile Ads SDK thread flags: choose on which thread
// initialisation runs (both off by default: the calling thread).
package adsconfig;

import java.util.concurrent.atomic.AtomicReference;

public class InitThreadFlags {
    public static final AtomicReference<Boolean> background = new AtomicReference<>(Boolean.FALSE),
            alternate = new AtomicReference<>(Boolean.FALSE);
}
