// Stand-in for the Sentry SDK's Perfetto profiler (shrunk "x1"): only the lock e, the pending result consumer g, the
// logger a and the result listener i, all set by a test except the lock.
package io.sentry.android.core;

import io.sentry.ILogger;

import java.util.function.Consumer;

public class x1 {
    public final Object e = new Object();
    public Consumer<Object> g;
    public ILogger a;
    public io.sentry.android.core.internal.profiling.a i;
}
