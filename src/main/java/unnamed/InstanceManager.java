package unnamed;

import android.os.Handler;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * The webview plugin's instances shared with Dart by id: a weak reference to each, and a strong one
 * until Dart lets it go. A cleanup task on the main thread drops collected instances and tells Dart.
 */
public final class InstanceManager {
    public final HashMap weakInstances = new HashMap();
    public final HashMap strongInstances = new HashMap();
    public final HashMap referenceIds = new HashMap();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler = DispatcherHolder.dispatcher.handler;
    public final Runnable cleanupTask = new ActivityRecreateTask(1, this);
    public final long cleanupInterval = 3000L;
    public final ListenerHolder listenerHolder;
    public boolean stopped;

    public InstanceManager(InstanceManagerApi api) {
        this.listenerHolder = new ListenerHolder(api);
        handler.postDelayed(cleanupTask, cleanupInterval);
    }

    /**
     * Drops the strong reference to the instance; it stays known while it lives.
     */
    public final Object remove(long identifier) {
        return strongInstances.remove(identifier);
    }

    /**
     * True while the instance is shared with Dart.
     */
    public final boolean containsInstance(Object instance) {
        for (Object reference : weakInstances.values()) {
            if (((java.lang.ref.Reference) reference).get() == instance) {
                return true;
            }
        }
        return false;
    }

    public final void clear() {
        weakInstances.clear();
        strongInstances.clear();
        referenceIds.clear();
    }
}
