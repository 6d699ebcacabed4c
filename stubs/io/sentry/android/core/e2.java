// Stand-in for the Sentry SDK's shrunk list entry "e2": only its link c to the next entry.
package io.sentry.android.core;

public class e2 {
    public e2 c;
}
