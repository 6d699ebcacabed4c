// Stand-in for the Sentry SDK's AnrProfilingIntegration: only its logger i and the timestamp field e_2.
package io.sentry.android.core.anr;

import io.sentry.ILogger;

public class AnrProfilingIntegration {
    public ILogger i;
    public long e_2;
}
