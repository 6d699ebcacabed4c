// Stand-in for the Sentry SDK's RateLimiter: only its list c of observers, which a test fills.
package io.sentry.transport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RateLimiter {
    public final List<m> c = new CopyOnWriteArrayList<>();
}
