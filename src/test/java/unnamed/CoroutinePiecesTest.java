/*
 * Unit checks for three small coroutine helpers: the shared NonDisposableHandle, a failure
 * callback that resumes a continuation, and a function object that forwards an error to a bound
 * receiver. Each test calls its piece directly, with no coroutine running.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CoroutinePiecesTest {
    @Test
    public void nonDisposableHandleRefusesChildrenAndHasNoParent() {
        NonDisposableHandle handle = NonDisposableHandle.INSTANCE;
        // dispose has no effect and must not throw, since the handle is a shared singleton.
        handle.dispose();
        assertFalse(handle.childCancelled(new RuntimeException()));
        assertNull(handle.getParent());
        assertEquals("NonDisposableHandle", handle.toString());
    }

    @Test
    public void resumeOnFailureResumesWithUnit() {
        PendingContinuation continuation = new PendingContinuation();
        // The exception passed in is ignored; the continuation is resumed with Unit, and invoke
        // also returns Unit.
        Object returned = new ResumeOnFailureCallback(continuation).invoke(new RuntimeException("ignored"));
        assertTrue(continuation.resumed);
        assertSame(kotlin.Unit.INSTANCE, continuation.result);
        assertSame(kotlin.Unit.INSTANCE, returned);
    }

    @Test
    public void errorReportFunctionHandsTheErrorToItsReceiver() {
        Throwable[] handled = new Throwable[1];
        ErrorHandler receiver = error -> handled[0] = error;
        // Built with arity 1 and the receiver; invoking it must call the receiver's handleError
        // with the same Throwable and return Unit.
        ErrorReportFunction function = new ErrorReportFunction(1, receiver, ErrorHandler.class, "handleError",
                "handleError(Ljava/lang/Throwable;)V", 0);
        Throwable error = new IllegalStateException("boom");
        assertSame(kotlin.Unit.INSTANCE, function.invoke(error));
        assertSame(error, handled[0]);
        assertSame(receiver, function.getBoundReceiver());
    }
}
