package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Resumes its continuation through a dispatcher; countOrElement is the thread context element of
 * the continuation's context, if it has one.
 */
public final class DispatchedContinuation implements Continuation<Object> {
    public final CoroutineDispatcher dispatcher;
    public final ContinuationImpl continuation;
    public final Object countOrElement;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, ContinuationImpl continuation, Object countOrElement) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.countOrElement = countOrElement;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        dispatcher.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
