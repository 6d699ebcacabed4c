/*
 * Focus listener for a platform view. When the view gains focus, it sends "viewFocused" with the
 * view's id over the platform-views method channel. Mode 0 also releases the text-input client
 * bound to that id when focus is lost. Any other mode ignores focus loss. Each path does nothing
 * when the channel or the TextInputPlugin it needs is null, so focus changes are dropped rather
 * than failing.
 */
package unnamed;

import android.view.View;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformViewsController;

public final class PlatformViewFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final PlatformViewsController controller;
    public final ViewData viewInfo;

    public PlatformViewFocusListener(PlatformViewsController controller, ViewData viewInfo, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.viewInfo = viewInfo;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        ViewData viewInfo = this.viewInfo;
        PlatformViewsController controller = this.controller;
        switch (mode) {
            case 0: {
                // The id is read once and serves both the focus-gained and focus-lost paths.
                int viewId = viewInfo.id;
                if (hasFocus) {
                    ChannelHolder channelHolder = controller.platformViewsChannel;
                    MethodChannel methodChannel = (MethodChannel) channelHolder.channel;
                    // With no channel attached, the focus event is not sent.
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("viewFocused", viewId, null);
                        return;
                    }
                    return;
                }
                // Losing focus also releases the text input bound to this view
                TextInputPlugin textInput = controller.textInputPlugin;
                if (textInput != null) {
                    textInput.clearPlatformViewClient(viewId);
                    return;
                }
                return;
            }
            // Identical to mode 0 on focus gain, but with no cleanup on focus loss.
            default:
                if (hasFocus) {
                    ChannelHolder channelHolder = controller.platformViewsChannel;
                    int viewId = viewInfo.id;
                    MethodChannel methodChannel = (MethodChannel) channelHolder.channel;
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("viewFocused", viewId, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
