// Stand-in for the Sentry SDK's shrunk trace holder "b4": only the trace id a_3 and the span id b, set by a test.
package io.sentry;

import io.sentry.protocol.SentryId;

public class b4 {
    public SentryId a_3;
    public SpanId b;
}
