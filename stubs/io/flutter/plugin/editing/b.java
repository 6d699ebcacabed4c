// Stand-in for the Flutter embedding's TextInputPlugin (io.flutter.plugin.editing, "b" in the shrunk build):
// b(int) is clearPlatformViewClient, which unbinds the text input from a platform view if it is bound to that one.
package io.flutter.plugin.editing;

import java.util.ArrayList;

public class b {
    /**
     * Id of the platform view the text input is bound to, or null when it is bound to none.
     */
    public Integer platformViewId;
    /**
     * The platform view ids that b(int) unbound, in order.
     */
    public final ArrayList<Integer> clearedPlatformViewIds = new ArrayList<>();

    public void b(int viewId) {
        if (platformViewId != null && platformViewId == viewId) {
            platformViewId = null;
            clearedPlatformViewIds.add(viewId);
        }
    }
}
