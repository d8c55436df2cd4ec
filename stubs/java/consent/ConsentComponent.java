// Stand-in for the user-consent SDK: there is no consent server on this host;
// this component holds the process-wide consent manager provider and executor.
package consent;

import android.content.Context;

public class ConsentComponent {
    private static ConsentComponent instance;

    public final LazyProvider consentManagerProvider;
    public final ConsentExecutor executor;

    private ConsentComponent() {
        this.consentManagerProvider = new LazyProvider(this);
        this.executor = new ConsentExecutor();
    }

    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) {
            instance = new ConsentComponent();
        }
        return instance;
    }
}
