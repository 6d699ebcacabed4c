// Stand-in for the Sentry SDK's shrunk profiling result enum "c": only the value the app's task reports.
package io.sentry.profiling;

public enum c {
    NOT_RECORDED
}
