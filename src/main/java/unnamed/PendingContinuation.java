package unnamed;

/**
 * A suspended caller waiting to be resumed; it keeps the result it was resumed with.
 */
public class PendingContinuation {
    public Object result;
    public boolean resumed;

    public void resumeWith(Object result) {
        if (resumed) {
            throw new IllegalStateException("Already resumed");
        }
        this.resumed = true;
        this.result = result;
    }
}
