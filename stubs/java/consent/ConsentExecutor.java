// Stand-in for the user-consent SDK: runs consent tasks by posting them to the
// main thread, so results arrive on the main thread.
package consent;

import android.os.Handler;
import android.os.Looper;

public class ConsentExecutor {
    public ConsentExecutor() {
    }

    public void execute(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
