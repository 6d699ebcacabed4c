/*
 * Gives coroutine code one shared dispatcher, the kotlinx IO dispatcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class WorkerContexts {
    /**
     * Threads for blocking work.
     */
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
