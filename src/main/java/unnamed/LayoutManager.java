package unnamed;

import android.view.ViewGroup;

/**
 * Lays out the children of a view group; the group measures them and holds the padding, which an
 * {@link OrientationHelper} reads.
 */
public class LayoutManager {
    public final ViewGroup container;
    /**
     * True when items go from the end (right or bottom) back toward the start.
     */
    public boolean reverseLayout;

    public LayoutManager(ViewGroup container) {
        this.container = container;
    }
}
