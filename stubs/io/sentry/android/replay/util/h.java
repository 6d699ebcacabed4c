// Stand-in for the Sentry SDK's shrunk named task "h": a runnable with a name a; run() runs the task it wraps.
package io.sentry.android.replay.util;

public class h implements Runnable {
    public final Runnable task;
    public final String a;

    public h(Runnable task, String name) {
        this.task = task;
        this.a = name;
    }

    @Override
    public void run() {
        task.run();
    }
}
