// Stand-in for sentry_flutter's replay recorder (shrunk "c"): only its Flutter callbacks a, set by a test.
package io.sentry.flutter;

public class c {
    public ReplayRecorderCallbacks a;
}
