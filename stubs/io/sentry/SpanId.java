// Stand-in for the Sentry SDK's SpanId: an id string; a() returns it.
package io.sentry;

public final class SpanId {
    private final String value;

    public SpanId(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
