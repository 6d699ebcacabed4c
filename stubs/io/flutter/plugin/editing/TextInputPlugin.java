// Stand-in for the Flutter embedding's TextInputPlugin: clearPlatformViewClient(int) unbinds the text input from a
// platform view if it is bound to that one.
package io.flutter.plugin.editing;

import java.util.ArrayList;

public class TextInputPlugin {
    /**
     * Id of the platform view the text input is bound to, or null when it is bound to none.
     */
    public Integer platformViewId;
    /**
     * The platform view ids that clearPlatformViewClient unbound, in order.
     */
    public final ArrayList<Integer> clearedPlatformViewIds = new ArrayList<>();

    public void clearPlatformViewClient(int viewId) {
        if (platformViewId != null && platformViewId == viewId) {
            platformViewId = null;
            clearedPlatformViewIds.add(viewId);
        }
    }
}
