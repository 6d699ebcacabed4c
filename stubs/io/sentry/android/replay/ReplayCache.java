// Stand-in for the Sentry SDK's ReplayCache: close() records that it was called.
package io.sentry.android.replay;

public class ReplayCache {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
