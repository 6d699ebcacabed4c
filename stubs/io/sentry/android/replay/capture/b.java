// Stand-in for the Sentry SDK's shrunk replay id holder "b": the current id a, the strategy b that owns it, and the
// change callback c (set by a test), which is told the old and new id when the id changes.
package io.sentry.android.replay.capture;

import io.sentry.protocol.SentryId;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

public class b {
    public final AtomicReference<SentryId> a = new AtomicReference<>();
    public final c b;
    public BiConsumer<Object, Object> c;

    public b(c strategy) {
        this.b = strategy;
    }
}
