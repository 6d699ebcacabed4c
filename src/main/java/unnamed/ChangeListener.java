package unnamed;

/**
 * Watches a lifecycle's events.
 */
public interface ChangeListener {
    void onStateChanged(CallbackHolder source, LifecycleEvent event);
}
