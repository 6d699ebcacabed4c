/*
 * A kotlin Lazy that runs its initializer once, using double-checked locking on this.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, under a lock.
 */
public final class SynchronizedLazyImpl implements Lazy {
    private Function0 initializer;
    /**
     * Volatile, so a thread that sees a computed value outside the lock also sees it fully
     * published.
     */
    private volatile Object value = Uninitialized.VALUE;

    public SynchronizedLazyImpl(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        if (value == Uninitialized.VALUE) {
            synchronized (this) {
                // The second check under the lock stops a thread that waited on it from running
                // the initializer again.
                if (value == Uninitialized.VALUE) {
                    value = initializer.invoke();
                    // Dropping the initializer frees whatever it captured. If invoke throws, value
                    // stays uninitialized and the next call tries again.
                    initializer = null;
                }
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != Uninitialized.VALUE;
    }
}
