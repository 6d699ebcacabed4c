// Stand-in for the Sentry SDK's lifecycle watcher (shrunk "k0"): a lifecycle observer that keeps the last event it saw.
package io.sentry.android.core;

import unnamed.CallbackHolder;
import unnamed.ChangeListener;
import unnamed.LifecycleEvent;

public class k0 implements ChangeListener {
    public LifecycleEvent lastEvent;

    @Override
    public void onStateChanged(CallbackHolder source, LifecycleEvent event) {
        lastEvent = event;
    }
}
