/*
 * A channel handler that passes every call, together with its result, to the static
 * AudioFocusManager.onMethodCall for the manager it holds.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Hands the audio session channel's calls to its manager.
 */
public final class AudioMethodHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final AudioFocusManager manager;

    public AudioMethodHandler(int kind, AudioFocusManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        AudioFocusManager.onMethodCall(manager, call, result);
    }
}
