// Stand-in for the Flutter embedding's ActivityPluginBinding: the activity, and the reference to its lifecycle.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

public final class ActivityPluginBinding {
    private final Activity activity;
    private final HiddenLifecycleReference lifecycle;

    public ActivityPluginBinding(Activity activity, HiddenLifecycleReference lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    public Activity getActivity() {
        return activity;
    }

    public HiddenLifecycleReference getLifecycle() {
        return lifecycle;
    }
}
