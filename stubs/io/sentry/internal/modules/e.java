// Stand-in for the Sentry SDK's shrunk modules loader "e": only a(), which counts its calls.
package io.sentry.internal.modules;

public class e {
    public int aCalls;

    public void a() {
        aCalls++;
    }
}
