package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The coroutine scope of a lifecycle: its jobs run on the main thread unless they ask for another
 * context, and are cancelled when the lifecycle ends.
 */
public final class TaskScope implements CoroutineScope, ChangeListener {
    public final CallbackHolder lifecycle;
    public final CoroutineContext coroutineContext;

    public TaskScope(CallbackHolder lifecycle) {
        this.lifecycle = lifecycle;
        this.coroutineContext = SupervisorKt.SupervisorJob(null).plus(DispatcherHolder.dispatcher);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onStateChanged(CallbackHolder source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            lifecycle.detach(this);
            JobKt.cancel(coroutineContext, null);
        }
    }
}
