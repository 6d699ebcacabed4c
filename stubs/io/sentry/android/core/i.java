// Stand-in for the Sentry SDK's shrunk class "i": only h(flag), which records the flag it is given.
package io.sentry.android.core;

public class i {
    public Boolean hCalledWith;

    public void h(boolean flag) {
        hCalledWith = flag;
    }
}
