package unnamed;

/**
 * The events that move a lifecycle.
 */
public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
