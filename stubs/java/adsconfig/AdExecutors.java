// Stand-in for the Mobile Ads SDK executors: two single daemon-thread executors.
package adsconfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor(daemon("ads-background"));
    public static final Executor alternate = Executors.newSingleThreadExecutor(daemon("ads-alternate"));

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}
