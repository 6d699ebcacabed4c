// Stand-in for AndroidX's androidx.recyclerview.widget.RecyclerView: a view group of item views with a layout manager
// and a recycler; j(View) finds an item view's position (getChildViewHolderInt).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.ViewRecycler;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    /**
     * The layout manager of a RecyclerView, made for it and set with setLayoutManager.
     */
    public static class LayoutManager extends unnamed.LayoutManager {
        public final RecyclerView mRecyclerView;

        public LayoutManager(RecyclerView recyclerView) {
            super(recyclerView);
            this.mRecyclerView = recyclerView;
        }
    }

    public final ViewRecycler mRecycler = new ViewRecycler();
    /**
     * True while adapter updates wait for a layout: until the first layout pass, or while set so.
     */
    public boolean pendingAdapterUpdates = true;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public boolean hasPendingAdapterUpdates() {
        return pendingAdapterUpdates;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager != null && layoutManager.mRecyclerView != this) {
            throw new IllegalArgumentException("LayoutManager " + layoutManager + " belongs to another RecyclerView");
        }
        this.layoutManager = layoutManager;
    }

    /**
     * The position of an item view among its RecyclerView's children, or NO_POSITION when it is not
     * in one.
     */
    public static int j(View child) {
        ViewParent parent = child.getParent();
        if (parent instanceof RecyclerView) {
            return ((RecyclerView) parent).indexOfChild(child);
        }
        return NO_POSITION;
    }

    /**
     * The stand-in places no children (whoever adds them lays them out); a layout pass settles the
     * pending updates.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        pendingAdapterUpdates = false;
    }
}
