package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The accessibility node info that an {@link AccessibilityDelegateBase} fills in.
 */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
