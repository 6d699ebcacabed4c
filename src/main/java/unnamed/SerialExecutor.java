/*
 * Accepts tasks into a concurrent queue and, for each one, submits a helper task to the wrapped
 * executor.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs its tasks one at a time, in order, on another executor.
 */
public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        // The task is queued before the helper task is submitted, so the queue already holds it
        // when that helper task is handed to the executor.
        tasks.add(task);
        executor.execute(new ActivityRecreateTask(3, this));
    }
}
