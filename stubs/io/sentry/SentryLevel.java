// Stand-in for the Sentry SDK's SentryLevel: only the levels the app's tasks log with.
package io.sentry;

public enum SentryLevel {
    DEBUG,
    WARNING,
    ERROR
}
