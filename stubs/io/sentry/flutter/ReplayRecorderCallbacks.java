// Stand-in for sentry_flutter's ReplayRecorderCallbacks, the Flutter side of the replay recorder: only the
// configuration change the app's task passes on. A test supplies it (a lambda).
package io.sentry.flutter;

public interface ReplayRecorderCallbacks {
    void replayConfigChanged(int width, int height, int frameRate);
}
