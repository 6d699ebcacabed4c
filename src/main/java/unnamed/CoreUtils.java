package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CoreUtils {
    public static String withPrefix(String text, String prefix) {
        return prefix + text;
    }

    /**
     * Finds the nearest undispatched coroutine among the continuation's callers and leaves it the
     * thread context to restore; null when there is none.
     */
    public static UndispatchedCoroutine updateUndispatchedCompletion(ContinuationImpl continuation, CoroutineContext context, Object oldValue) {
        Continuation caller = continuation.completion;
        while (caller instanceof ContinuationImpl) {
            caller = ((ContinuationImpl) caller).completion;
        }
        if (caller instanceof UndispatchedCoroutine) {
            ((UndispatchedCoroutine) caller).saveThreadContext(context, oldValue);
            return (UndispatchedCoroutine) caller;
        }
        return null;
    }
}
