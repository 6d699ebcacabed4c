package unnamed;

/**
 * The state of a task that completed with an exception.
 */
public final class CompletedFailure {
    public final Throwable cause;

    public CompletedFailure(Throwable cause) {
        this.cause = cause;
    }
}
