/*
 * Holds one app-wide dispatcher whose handler posts work to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DispatcherHolder {
    /**
     * The main thread.
     */
    public static final TaskDispatcher dispatcher = new TaskDispatcher(new Handler(Looper.getMainLooper()));
}
