// Stand-in for the Sentry SDK's IThreadChecker: whether the calling thread is the main thread. A test supplies it
// (a lambda).
package io.sentry.util.thread;

public interface IThreadChecker {
    boolean isMainThread();
}
