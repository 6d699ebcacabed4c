// Stand-in for the Sentry SDK's shrunk change task "a": invoke() tells the change callback the old and new value.
// The kind argument (0 in the app's task) selects that behaviour in the SDK and is not kept.
package io.sentry.android.replay.capture;

import io.sentry.protocol.SentryId;

import java.util.function.BiConsumer;

public class a {
    public final Object oldValue;
    public final SentryId newValue;
    public final BiConsumer<Object, Object> onChange;

    public a(Object oldValue, SentryId newValue, BiConsumer<Object, Object> onChange, int kind) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.onChange = onChange;
    }

    public void invoke() {
        onChange.accept(oldValue, newValue);
    }
}
