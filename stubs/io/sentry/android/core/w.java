// Stand-in for the Sentry SDK's shrunk class "w": only a(flag, other), which records both arguments.
package io.sentry.android.core;

public class w {
    public Boolean aFirstArg;
    public Object aSecondArg;

    public void a(boolean flag, Object other) {
        aFirstArg = flag;
        aSecondArg = other;
    }
}
