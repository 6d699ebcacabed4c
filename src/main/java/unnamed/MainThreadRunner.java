/*
 * Posts a task to run later on the main looper's handler.
 */
package unnamed;

public final class MainThreadRunner {
    public static void post(Runnable task) {
        DispatcherHolder.dispatcher.handler.post(task);
    }
}
