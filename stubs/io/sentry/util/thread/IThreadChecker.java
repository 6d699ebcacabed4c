// Stand-in for the Sentry SDK's IThreadChecker; c() is the shrunk "is this the main thread" check. A test supplies it
// (a lambda).
package io.sentry.util.thread;

public interface IThreadChecker {
    boolean c();
}
