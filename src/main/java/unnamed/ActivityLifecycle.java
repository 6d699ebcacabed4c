package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The lifecycle of an activity: it tells its listeners when the activity is destroyed. A listener
 * attached after that is told at once.
 */
public final class ActivityLifecycle extends CallbackHolder {
    public final ArrayList<ChangeListener> listeners = new ArrayList<>();
    public boolean destroyed;

    public ActivityLifecycle() {
        listenerRef = new AtomicReference();
    }

    @Override
    public void attach(ChangeListener listener) {
        if (destroyed) {
            listener.onDestroy();
        } else {
            listeners.add(listener);
        }
    }

    @Override
    public void detach(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        destroyed = true;
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.onDestroy();
        }
        listeners.clear();
    }
}
