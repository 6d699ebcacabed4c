// Stand-in for the Sentry SDK's ActivityLifecycleIntegration: only the static C(span, span) the app's task calls; it
// records each pair of spans it is given in cCalls.
package io.sentry.android.core;

import io.sentry.ISpan;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleIntegration {
    public static final List<List<ISpan>> cCalls = new CopyOnWriteArrayList<>();

    public static void C(ISpan first, ISpan second) {
        cCalls.add(Arrays.asList(first, second));
    }
}
