// Stand-in for the Sentry SDK's SentryOptions: only the options the app's tasks read. Each getter returns its public
// field, which a test sets. The logger, replay controller and continuous profiler start as fresh recorders (the SDK
// never hands out null for these); serializer and thread checker are left for the test to supply.
package io.sentry;

import io.sentry.util.thread.IThreadChecker;

public class SentryOptions {
    public long shutdownTimeoutMillis;
    public long flushTimeoutMillis;
    public ILogger logger = new ILogger();
    public ISerializer serializer;
    public IThreadChecker threadChecker;
    public ReplayController replayController = new ReplayController();
    public IContinuousProfiler continuousProfiler = new IContinuousProfiler();

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public long getFlushTimeoutMillis() {
        return flushTimeoutMillis;
    }

    public ILogger getLogger() {
        return logger;
    }

    public ISerializer getSerializer() {
        return serializer;
    }

    public IThreadChecker getThreadChecker() {
        return threadChecker;
    }

    public ReplayController getReplayController() {
        return replayController;
    }

    public IContinuousProfiler getContinuousProfiler() {
        return continuousProfiler;
    }
}
