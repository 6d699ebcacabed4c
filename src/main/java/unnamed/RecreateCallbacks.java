/*
 * Registered as lifecycle callbacks for the whole application, it records when one particular
 * activity starts or is destroyed. Events for other activities are ignored, and the token is
 * filled in from outside.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activity being recreated: the token of its relaunch, and whether it was started or
 * destroyed since.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public Object token;
    public boolean started;
    public boolean destroyed;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity started) {
        // Matching is by identity, so only this exact activity instance counts.
        if (started == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // Clearing activity drops the reference and makes every later event fail the identity
        // check, so destroyed is set once and started can no longer change.
        if (destroyed == activity) {
            activity = null;
            this.destroyed = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
