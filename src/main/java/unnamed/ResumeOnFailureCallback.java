/*
 * Callback that resumes the held continuation with Unit when invoked, then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResumeOnFailureCallback implements Function1 {
    public final PendingContinuation continuation;

    public ResumeOnFailureCallback(PendingContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        Throwable th = (Throwable) obj;
        PendingContinuation continuation = this.continuation;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        // The continuation resumes normally with Unit rather than with the throwable received.
        continuation.resumeWith(unitValue);
        return unitValue;
    }
}
