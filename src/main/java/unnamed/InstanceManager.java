package unnamed;

import java.util.HashMap;

/**
 * The webview plugin's instances shared with Dart by id: a weak reference to each, and a strong one
 * until Dart lets it go.
 */
public final class InstanceManager {
    public final HashMap weakInstances = new HashMap();
    public final HashMap strongInstances = new HashMap();
    public final HashMap referenceIds = new HashMap();

    /**
     * Drops the strong reference to the instance; it stays known while it lives.
     */
    public final Object remove(long identifier) {
        return strongInstances.remove(identifier);
    }

    public final void clear() {
        weakInstances.clear();
        strongInstances.clear();
        referenceIds.clear();
    }
}
