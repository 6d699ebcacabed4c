// Stand-in for the Flutter embedding's AccessibilityBridge: sendLatestAccessibilityFlagsToFlutter() sends the current
// accessibility features (high contrast among them) to Flutter; here it counts them.
package io.flutter.view;

public class AccessibilityBridge {
    /**
     * How many times the accessibility features were refreshed.
     */
    public int featureRefreshes;

    public void sendLatestAccessibilityFlagsToFlutter() {
        featureRefreshes++;
    }
}
