// Stand-in for the Flutter embedding's HiddenLifecycleReference: it hands plugins the activity's lifecycle.
package io.flutter.embedding.engine.plugins.lifecycle;

import unnamed.CallbackHolder;

public final class HiddenLifecycleReference {
    private final CallbackHolder lifecycle;

    public HiddenLifecycleReference(CallbackHolder lifecycle) {
        this.lifecycle = lifecycle;
    }

    public CallbackHolder getLifecycle() {
        return lifecycle;
    }
}
