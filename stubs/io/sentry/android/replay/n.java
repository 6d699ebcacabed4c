// Stand-in for the Sentry SDK's shrunk task "n" (finalizing the previous replay): run() counts its runs. A test can
// subclass it to make run fail.
package io.sentry.android.replay;

public class n {
    public int runs;

    public void run() {
        runs++;
    }
}
