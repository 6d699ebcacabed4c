// Stand-in for the Sentry SDK's AutoClosableReentrantLock: acquire() takes the lock, close() releases
// it. A test can ask it whether it is locked, as with any ReentrantLock.
package io.sentry.util;

import java.util.concurrent.locks.ReentrantLock;

public class AutoClosableReentrantLock extends ReentrantLock {
    public void acquire() {
        lock();
    }

    public void close() {
        unlock();
    }
}
