// Stand-in for the Sentry SDK's ANR watchdog (shrunk "a"): only the last-tick time h and the flag i.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class a {
    public long h;
    public final AtomicBoolean i = new AtomicBoolean();
}
