// Stand-in for the Sentry SDK's shrunk result consumer "w1", bound to a profiler: it keeps the last result it is given.
package io.sentry.android.core;

import java.util.function.Consumer;

public class w1 implements Consumer<Object> {
    public final x1 profiler;
    public Object accepted;

    public w1(x1 profiler) {
        this.profiler = profiler;
    }

    @Override
    public void accept(Object result) {
        accepted = result;
    }
}
