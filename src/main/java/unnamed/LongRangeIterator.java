/*
 * Iterates Long values from first to last by step, counting up or down according to the step's
 * sign, and refuses removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongRangeIterator implements Iterator, ReadOnlyMarker {
    public final long end;
    public boolean hasNext;
    public long next;
    public final long step;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = true;
        // An empty range such as first 5, last 1, step 1 starts with hasNext false and next set to
        // last, so next() throws at once.
        if (step > 0 ? first > last : first < last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        this.next = !notEmpty ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        long value = this.next;
        // The end value is returned once and then hasNext drops. last must be reachable from first
        // by step, as with 1, 5, 2, which yields 1, 3, 5.
        if (value == this.end) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return Long.valueOf(value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
