/*
 * Measures a layout manager's children and container along one axis: orientation 0 reads x values
 * (left, right, width, left and right padding), and any other value reads y values. A child's
 * start and end are widened by its margins when its layout params carry them, and the total space
 * is the container's size on that axis minus both paddings. The same class also forwards memory
 * reads and writes to a sun.misc.Unsafe. That works only for an instance built with the Unsafe
 * constructor, whose layoutManager is null, so the methods that read the container cannot be used
 * with it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import sun.misc.Unsafe;

/**
 * The orientation helper of a layout manager: orientation 0 measures along x (left, right,
 * width), 1 along y (top, bottom, height). Child bounds count the child's margins; there are no
 * item decorations.
 */
public final class OrientationHelperImpl extends OrientationHelper {
    public final LayoutManager layoutManager;
    /**
     * 0 selects the horizontal branches; every other value, including the -1 set by the Unsafe
     * constructor, takes the vertical ones.
     */
    public final int orientation;

    /**
     * A helper for memory access only.
     */
    public OrientationHelperImpl(Unsafe unsafe) {
        super(unsafe);
        this.layoutManager = null;
        this.orientation = -1;
    }

    public OrientationHelperImpl(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.layoutManager = layoutManager;
        this.orientation = orientation;
    }

    @Override
    public int getDecoratedStart(View child) {
        // Missing margins count as zero. Example: a child at left 30 with leftMargin 8 starts at
        // 22.
        ViewGroup.MarginLayoutParams margins = margins(child);
        if (orientation == 0) {
            return child.getLeft() - (margins == null ? 0 : margins.leftMargin);
        }
        return child.getTop() - (margins == null ? 0 : margins.topMargin);
    }

    @Override
    public int getDecoratedEnd(View child) {
        ViewGroup.MarginLayoutParams margins = margins(child);
        if (orientation == 0) {
            // The margin is added here, the opposite of the start. Example: right 100 with
            // rightMargin 8 ends at 108.
            return child.getRight() + (margins == null ? 0 : margins.rightMargin);
        }
        return child.getBottom() + (margins == null ? 0 : margins.bottomMargin);
    }

    @Override
    public int getStartPadding() {
        ViewGroup container = layoutManager.container;
        return orientation == 0 ? container.getPaddingLeft() : container.getPaddingTop();
    }

    @Override
    public int getEndPadding() {
        ViewGroup container = layoutManager.container;
        return orientation == 0 ? container.getPaddingRight() : container.getPaddingBottom();
    }

    /**
     * The size minus the start and end padding.
     */
    @Override
    public int getTotalSpace() {
        ViewGroup container = layoutManager.container;
        int size = orientation == 0 ? container.getWidth() : container.getHeight();
        // Example: width 500 with left padding 16 and right padding 24 gives 460 usable pixels.
        return size - getStartPadding() - getEndPadding();
    }

    @Override
    public boolean isReversed() {
        // Reversal comes from the layout manager's flag, whatever the orientation.
        return layoutManager.reverseLayout;
    }

    private static ViewGroup.MarginLayoutParams margins(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Null params fail instanceof as well, so both they and plain LayoutParams give null,
        // which the callers treat as zero margins.
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    /**
     * Memory access works only for helpers made with the Unsafe constructor; a layout manager's
     * helper has none.
     */
    private Unsafe unsafe() {
        // target is inherited; only an Unsafe held there enables memory access, and anything else
        // throws UnsupportedOperationException.
        if (target instanceof Unsafe) {
            return (Unsafe) target;
        }
        throw new UnsupportedOperationException("memory access needs a helper made with sun.misc.Unsafe");
    }

    /**
     * Each memory method looks up the Unsafe on every call, so a layout manager's helper fails at
     * its first access rather than at construction.
     */
    @Override
    public boolean getBoolean(Object obj, long offset) {
        return unsafe().getBoolean(obj, offset);
    }

    @Override
    public float getFloat(Object obj, long offset) {
        return unsafe().getFloat(obj, offset);
    }

    @Override
    public double getDouble(Object obj, long offset) {
        return unsafe().getDouble(obj, offset);
    }

    @Override
    public void putBoolean(Object obj, long offset, boolean value) {
        unsafe().putBoolean(obj, offset, value);
    }

    @Override
    public void putFloat(Object obj, long offset, float value) {
        unsafe().putFloat(obj, offset, value);
    }

    @Override
    public void putDouble(Object obj, long offset, double value) {
        unsafe().putDouble(obj, offset, value);
    }

    @Override
    public void putByte(Object obj, long offset, byte value) {
        unsafe().putByte(obj, offset, value);
    }
}
