// Stand-in for the Sentry SDK's IScopes: holds the options a test sets and records flush and endSession calls.
package io.sentry;

public class IScopes {
    public SentryOptions options;
    public Long flushedWith;
    public int endSessionCount;

    public SentryOptions getOptions() {
        return options;
    }

    public void flush(long timeoutMillis) {
        flushedWith = timeoutMillis;
    }

    public void endSession() {
        endSessionCount++;
    }
}
