// Stand-in for the Sentry SDK's shrunk profiling result listener "a": a(result) records the result it is told.
package io.sentry.android.core.internal.profiling;

import io.sentry.profiling.c;

public class a {
    public c aCalledWith;

    public void a(c result) {
        aCalledWith = result;
    }
}
