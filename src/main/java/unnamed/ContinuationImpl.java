package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation in a given context that hands its result on to the continuation of its caller.
 */
public class ContinuationImpl implements Continuation<Object> {
    public final CoroutineContext context;
    public final Continuation completion;

    public ContinuationImpl(CoroutineContext context, Continuation completion) {
        this.context = context;
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
