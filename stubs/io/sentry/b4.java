// Stand-in for the Sentry SDK's shrunk trace holder "b4": only the trace id and the span id, set by a test.
package io.sentry;

import io.sentry.protocol.SentryId;

public class b4 {
    public SentryId traceId;
    public SpanId spanId;
}
