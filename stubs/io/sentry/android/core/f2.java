// Stand-in for the Sentry SDK's shrunk shake detector "f2": the logger field f, the frame list pool h, and
// b(application), which records the application it was started with.
package io.sentry.android.core;

import android.app.Application;

import io.sentry.ILogger;

import unnamed.FrameListPool;

public class f2 {
    public ILogger f;
    public final FrameListPool h = new FrameListPool();
    public Application bCalledWith;

    public void b(Application application) {
        bCalledWith = application;
    }
}
