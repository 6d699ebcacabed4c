/*
 * Holds the single shared HttpClient and gives each lifecycle one TaskScope, created lazily and
 * safe to race.
 */
package unnamed;

public final class SharedHelpers {
    private static final HttpClient httpClient = new HttpClient();

    public static HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The lifecycle's coroutine scope, made on first use and kept in the lifecycle.
     */
    public static TaskScope scopeOf(CallbackHolder lifecycle) {
        TaskScope scope = (TaskScope) lifecycle.listenerRef.get();
        if (scope != null) {
            return scope;
        }
        // Two threads may both get here; compareAndSet lets only one scope be stored, and the
        // loser returns the winner's scope, leaving its own unattached.
        scope = new TaskScope(lifecycle);
        if (!lifecycle.listenerRef.compareAndSet(null, scope)) {
            return (TaskScope) lifecycle.listenerRef.get();
        }
        // Only the stored scope is attached, so it alone receives the destroy event that detaches
        // it and cancels its jobs.
        lifecycle.attach(scope);
        return scope;
    }
}
