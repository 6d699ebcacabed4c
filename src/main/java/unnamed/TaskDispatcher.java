/*
 * Dispatches coroutine work by posting it to one Android Handler, so it runs on that handler's
 * looper thread.
 */
package unnamed;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs coroutines on a handler's thread.
 */
public final class TaskDispatcher extends CoroutineDispatcher {
    public final Handler handler;

    public TaskDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The context is ignored. Because isDispatchNeeded is not overridden, work is posted even
        // when the caller is already on the handler's thread.
        handler.post(block);
    }
}
