// Stand-in for the Sentry SDK's IContinuousProfiler: records the value close was called with.
package io.sentry;

public class IContinuousProfiler {
    public Boolean closedWith;

    public void close(boolean isTerminating) {
        closedWith = isTerminating;
    }
}
