// Stand-in for the Sentry SDK's ISentryExecutorService: submit queues the runnable (a test runs it from submitted),
// close records its timeout.
package io.sentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ISentryExecutorService {
    public final List<Runnable> submitted = new CopyOnWriteArrayList<>();
    public Long closedWithTimeout;

    public void submit(Runnable runnable) {
        submitted.add(runnable);
    }

    public void close(long timeoutMillis) {
        closedWithTimeout = timeoutMillis;
    }
}
