package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, with no lock: for a single thread.
 */
public final class UnsafeLazyImpl implements Lazy {
    public Function0 initializer;
    public Object value;

    @Override
    public Object getValue() {
        if (value == Uninitialized.VALUE) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != Uninitialized.VALUE;
    }
}
