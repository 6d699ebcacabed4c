/*
 * An abstract base holding one target, which is either a sun.misc.Unsafe instance or a
 * LayoutManager, depending on which constructor was used. The Unsafe side declares raw field
 * accessors by object and offset, and checks by reflection that the Unsafe methods it relies on
 * exist. The layout side declares queries for decorated start and end, padding, total space and
 * direction, and create picks an implementation for orientation 0 or 1.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class OrientationHelper {
    public final Object target;

    public abstract int getDecoratedEnd(View paramView);

    public abstract int getDecoratedStart(View paramView);

    public abstract int getEndPadding();

    public abstract int getStartPadding();

    public abstract boolean getBoolean(Object obj, long offset);

    /**
     * Returns true only when target is non-null and all nine looked-up methods exist; any
     * reflection failure is logged and yields false. On an instance holding a LayoutManager, the
     * cast throws ClassCastException before the try is reached.
     */
    public boolean isUnsafeAvailable() {
        Unsafe unsafe = (Unsafe) this.target;
        if (unsafe == null)
            return false;
        try {
            Class<?> c = unsafe.getClass();
            c.getMethod("objectFieldOffset", new Class[] { Field.class });
            c.getMethod("arrayBaseOffset", new Class[] { Class.class });
            c.getMethod("arrayIndexScale", new Class[] { Class.class });
            c.getMethod("getInt", new Class[] { Object.class, long.class });
            c.getMethod("putInt", new Class[] { Object.class, long.class, int.class });
            c.getMethod("getLong", new Class[] { Object.class, long.class });
            c.getMethod("putLong", new Class[] { Object.class, long.class, long.class });
            c.getMethod("getObject", new Class[] { Object.class, long.class });
            c.getMethod("putObject", new Class[] { Object.class, long.class, Object.class });
            return true;
        } catch (Throwable error) {
            Logs.logError(error);
            return false;
        }
    }

    public abstract float getFloat(Object paramObject, long paramLong);

    public abstract double getDouble(Object paramObject, long paramLong);

    public abstract boolean isReversed();

    public abstract void putBoolean(Object paramObject, long paramLong, boolean paramBoolean);

    public abstract void putFloat(Object paramObject, long paramLong, float paramFloat);

    public abstract void putDouble(Object paramObject, long paramLong, double paramDouble);

    public abstract void putByte(Object paramObject, long paramLong, byte paramByte);

    public abstract int getTotalSpace();

    public OrientationHelper(Unsafe target) {
        this.target = target;
    }

    public OrientationHelper(LayoutManager layoutManager) {
        this.target = layoutManager;
        Rect mTmpRect = new Rect();
    }

    /**
     * Orientation 0 and orientation 1 each get an OrientationHelperImpl. Any other value reaches
     * Assertions.fail and, if that call returns, the method returns null.
     */
    public static OrientationHelper create(LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new OrientationHelperImpl(layoutManager, 0);
            case 1:
                return new OrientationHelperImpl(layoutManager, 1);
        }
        Assertions.fail("invalid orientation");
        return null;
    }
}
