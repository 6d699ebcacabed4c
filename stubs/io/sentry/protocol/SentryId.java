// Stand-in for the Sentry SDK's SentryId: an id string, compared by value. EMPTY_ID is the all-zero id.
package io.sentry.protocol;

public final class SentryId {
    public static final SentryId EMPTY_ID = new SentryId("00000000000000000000000000000000");

    private final String value;

    public SentryId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SentryId && ((SentryId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
