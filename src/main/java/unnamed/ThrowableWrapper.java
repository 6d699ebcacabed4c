package unnamed;

/**
 * Stands for a throwable in logs: it keeps the type and stack trace but not the message, which may
 * hold private data.
 */
public final class ThrowableWrapper extends Throwable {
    public ThrowableWrapper wrappedCause;

    public ThrowableWrapper(Throwable original) {
        super(original.getClass().getName());
        setStackTrace(original.getStackTrace());
    }

    @Override
    public synchronized Throwable getCause() {
        return wrappedCause;
    }
}
