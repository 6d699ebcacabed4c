// Stand-in for the Sentry SDK's shrunk tracker "t1": only its lock w and i(flag), which records the flag and whether
// the lock was held by the calling thread at the time.
package io.sentry.android.core;

import io.sentry.util.AutoClosableReentrantLock;

public class t1 {
    public final AutoClosableReentrantLock w = new AutoClosableReentrantLock();
    public Boolean iCalledWith;
    public boolean iCalledUnderLock;

    public void i(boolean flag) {
        iCalledWith = flag;
        iCalledUnderLock = w.isHeldByCurrentThread();
    }
}
