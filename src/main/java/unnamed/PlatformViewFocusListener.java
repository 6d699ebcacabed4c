package unnamed;

import android.view.View;

import io.flutter.plugin.common.MethodChannel;

/**
 * Behavior depends on mode. Mode 0 reports focus gains and also acts on focus loss. Any other mode
 * only reports focus gains.
 */
public final class PlatformViewFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final io.flutter.plugin.platform.c controller;
    public final ViewData viewInfo;

    public PlatformViewFocusListener(io.flutter.plugin.platform.c controller, ViewData viewInfo, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.viewInfo = viewInfo;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        ViewData viewInfo = this.viewInfo;
        io.flutter.plugin.platform.c controller = this.controller;
        switch (mode) {
            case 0: {
                int viewId = viewInfo.id;
                if (hasFocus) {
                    ChannelHolder channelHolder = controller.h;
                    MethodChannel methodChannel = (MethodChannel) channelHolder.channel;
                    // If the holder has no channel yet, the focus gain is dropped without any
                    // report.
                    if (methodChannel != null) {
                        methodChannel.a("viewFocused", viewId, null);
                        return;
                    }
                    return;
                }
                // Losing focus also releases the text input bound to this view
                io.flutter.plugin.editing.b textInput = controller.g;
                if (textInput != null) {
                    textInput.b(viewId);
                    return;
                }
                return;
            }
            default:
                // In modes other than 0, losing focus is ignored.
                if (hasFocus) {
                    ChannelHolder channelHolder = controller.h;
                    int viewId = viewInfo.id;
                    MethodChannel methodChannel = (MethodChannel) channelHolder.channel;
                    if (methodChannel != null) {
                        methodChannel.a("viewFocused", viewId, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
