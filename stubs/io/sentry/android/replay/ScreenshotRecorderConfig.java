// Stand-in for the Sentry SDK's ScreenshotRecorderConfig: each getter returns its public field, which a test sets.
package io.sentry.android.replay;

public class ScreenshotRecorderConfig {
    public int recordingWidth;
    public int recordingHeight;
    public int frameRate;

    public int getRecordingWidth() {
        return recordingWidth;
    }

    public int getRecordingHeight() {
        return recordingHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }
}
