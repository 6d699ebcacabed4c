package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a shared instance; it is queued when the instance is collected.
 */
public final class QueuedReference extends WeakReference<Object> {
    public QueuedReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
