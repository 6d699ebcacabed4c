// Stand-in for the Sentry SDK's shrunk recycler "u0": only the head of the entries handed back to it.
package io.sentry.android.core;

public class u0 {
    public e2 head;
}
