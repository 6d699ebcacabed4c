/*
 * Keeps an AtomicReferenceArray that set replaces with a larger copy whenever an index lies past
 * its end. get returns null for such indexes instead of throwing. The field is volatile, so a
 * reader sees the newly published array once the copy is finished.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {

    private volatile AtomicReferenceArray<Object> array;

    public GrowableAtomicArray(int initialCapacity) {
        this.array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> current = this.array;
        return (index < current.length()) ? current.get(index) : null;
    }

    public final void set(int index, StoredElement element) {
        AtomicReferenceArray<Object> oldArray = this.array;
        int oldLength = oldArray.length();
        if (index < oldLength) {
            oldArray.set(index, element);
        } else {
            // grow to at least double the size, or enough to hold the index
            int doubledSize = oldLength * 2;
            int requiredSize = index + 1;
            // Index 10 in a length-4 array needs 11, which beats 8, so the new length is 11. Index
            // 5 in the same array gives 8.
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(requiredSize < doubledSize ? doubledSize : requiredSize);
            int i = 0;

            while (i < oldLength) {
                newArray.set(i, oldArray.get(i));
                ++i;
            }

            newArray.set(index, element);
            this.array = newArray;
        }
    }

}
