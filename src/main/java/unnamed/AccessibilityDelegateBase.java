package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * An accessibility delegate that hands node info and actions to the platform's delegate, which
 * does what the view does by default; subclasses add to that.
 */
public class AccessibilityDelegateBase {
    private static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    protected final View.AccessibilityDelegate platformDelegate;

    public AccessibilityDelegateBase() {
        this.platformDelegate = DEFAULT_DELEGATE;
    }

    public void onInitializeNodeInfo(View host, NodeInfoWrapper nodeInfo) {
        platformDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
    }

    public boolean performAction(View host, int action, Bundle arguments) {
        return platformDelegate.performAccessibilityAction(host, action, arguments);
    }
}
