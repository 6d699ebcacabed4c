// Stand-in for the Sentry SDK's shrunk class "c3": only a(timeoutMillis), which records the timeout it is given.
package io.sentry;

public class c3 {
    public Long aCalledWith;

    public void a(long timeoutMillis) {
        aCalledWith = timeoutMillis;
    }
}
