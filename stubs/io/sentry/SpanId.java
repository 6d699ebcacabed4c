// Stand-in for the Sentry SDK's SpanId: an id string, which toString() returns.
package io.sentry;

public final class SpanId {
    private final String value;

    public SpanId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
