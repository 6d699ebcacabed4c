// Stand-in for the Flutter embedding's AccessibilityBridge (io.flutter.view.AccessibilityBridge, "b" in the shrunk
// build): k() sends the current accessibility features (high contrast among them) to Flutter; here it counts them.
package io.flutter.view;

public class b {
    /**
     * How many times k() refreshed the accessibility features.
     */
    public int featureRefreshes;

    public void k() {
        featureRefreshes++;
    }
}
