package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine started in its caller's thread. When a resumption inside it leaves a thread context
 * installed, it restores that context itself once it completes.
 */
public final class UndispatchedCoroutine implements Continuation<Object> {
    public final Continuation completion;
    public CoroutineContext savedContext;
    public Object savedOldValue;

    public UndispatchedCoroutine(Continuation completion) {
        this.completion = completion;
    }

    public final void saveThreadContext(CoroutineContext context, Object oldValue) {
        savedContext = context;
        savedOldValue = oldValue;
    }

    /**
     * Forgets the saved context; false when there was one, so this coroutine restores it later.
     */
    public final boolean clearThreadContext() {
        boolean nothingSaved = savedContext == null;
        savedContext = null;
        return nothingSaved;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        if (savedContext != null) {
            ThreadContextUtils.restoreThreadContext(savedContext, savedOldValue);
            savedContext = null;
        }
        completion.resumeWith(result);
    }
}
