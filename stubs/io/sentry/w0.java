// Stand-in for the Sentry SDK's shrunk runnable "w0": run() invokes the capture task it wraps. The kind argument (1
// in the app's task) selects that behaviour in the SDK and is not kept.
package io.sentry;

public class w0 implements Runnable {
    public final io.sentry.android.replay.capture.a task;

    public w0(int kind, io.sentry.android.replay.capture.a task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
