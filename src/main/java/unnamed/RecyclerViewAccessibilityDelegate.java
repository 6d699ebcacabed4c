/*
 * Accessibility delegate for the owner's RecyclerView. Node info is always filled in by the
 * platform delegate first. Only when the RecyclerView has no pending adapter updates and does have
 * a layout manager does it then call RecyclerView.j on the view. performAction returns true only
 * when the superclass handles the action.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerHolder owner;

    public RecyclerViewAccessibilityDelegate(RecyclerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        RecyclerHolder owner = this.owner;
        RecyclerView recyclerView = owner.recyclerView;
        // When adapter updates are pending or there is no layout manager, only the platform's default
        // node info is kept.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return;
        }
        recyclerView.getLayoutManager().getClass();
        RecyclerView.j(view);
    }

    @Override
    public final boolean performAction(View view, int action, Bundle bundle) {
        if (super.performAction(view, action, bundle)) {
            return true;
        }
        RecyclerHolder owner = this.owner;
        RecyclerView recyclerView = owner.recyclerView;
        // The same guard as in onInitializeNodeInfo: pending updates or no layout manager mean the
        // action is not handled.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return false;
        }
        ViewRecycler recycler = recyclerView.getLayoutManager().mRecyclerView.mRecycler;
        return false;
    }
}
