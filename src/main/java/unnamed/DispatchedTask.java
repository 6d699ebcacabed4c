package unnamed;

/**
 * A task that resumes a continuation with the state it completed in: a value, or a
 * {@link CompletedFailure}.
 */
public abstract class DispatchedTask {
    public abstract Object takeState();

    public Throwable getExceptionalResult(Object state) {
        return state instanceof CompletedFailure ? ((CompletedFailure) state).cause : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }
}
