// Stand-in for the Sentry SDK's FeedbackShakeIntegration: only the members the app's tasks touch: the
// application, b the shake detector, c the options, d whether showing a dialog on shake is enabled. f(activity) tells
// whether a feedback dialog is already showing on that activity (dialogActivity, set by a test); l(dialog) records the
// dialog it is handed after a failed show.
package io.sentry.android.core;

import android.app.Activity;
import android.app.Application;

public class FeedbackShakeIntegration {
    public Application application;
    public final f2 b = new f2();
    public SentryAndroidOptions c;
    public boolean d;
    public Activity dialogActivity;
    public k2 lCalledWith;

    public boolean f(Activity activity) {
        return activity == dialogActivity;
    }

    public void l(k2 dialog) {
        lCalledWith = dialog;
    }
}
