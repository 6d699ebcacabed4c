/*
 * A shared do-nothing handle: dispose has no effect, it never takes on a child's cancellation, and
 * it has no parent job.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, ChildHandle {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        // Returning false means a child's cancellation is not handled here.
        return false;
    }

    @Override
    public final ParentJob getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
