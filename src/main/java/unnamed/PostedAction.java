package unnamed;

import android.app.Application;

/**
 * A step of recreating an activity, posted to the main thread: kind 1 hands the relaunch token to
 * the callbacks, kind 2 unregisters them.
 */
public final class PostedAction implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PostedAction(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((RecreateCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateCallbacks) second);
        }
    }
}
