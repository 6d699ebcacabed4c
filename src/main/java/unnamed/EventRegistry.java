package unnamed;

import java.util.ArrayList;

/**
 * A lifecycle that its owner moves through events; it tells its listeners of each. A listener
 * attached after the end is told of it at once.
 */
public final class EventRegistry extends CallbackHolder {
    public final ArrayList<ChangeListener> listeners = new ArrayList<>();
    public LifecycleEvent lastEvent;

    public EventRegistry() {
        listenerRef = new java.util.concurrent.atomic.AtomicReference();
    }

    @Override
    public void attach(ChangeListener listener) {
        if (lastEvent == LifecycleEvent.ON_DESTROY) {
            listener.onStateChanged(this, LifecycleEvent.ON_DESTROY);
        } else {
            listeners.add(listener);
        }
    }

    @Override
    public void detach(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void handleEvent(LifecycleEvent event) {
        lastEvent = event;
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(this, event);
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            listeners.clear();
        }
    }
}
