/*
 * Wraps a Runnable so that perform runs it at most once.
 */
package unnamed;

/**
 * An action waiting to run once.
 */
public final class PendingAction {
    public final Runnable action;
    public boolean performed;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    public static void perform(PendingAction pending) {
        // The flag is set before running, so a nested perform from inside the action does nothing,
        // and an action that throws is not retried.
        if (!pending.performed) {
            pending.performed = true;
            pending.action.run();
        }
    }
}
