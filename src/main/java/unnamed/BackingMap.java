package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A map that keeps its keys and values in insertion order, in two parallel lists, and can be
 * frozen into a read-only state.
 */
public final class BackingMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    public int size;
    public boolean isReadOnly;

    public final Object put(Object key, Object value) {
        checkIsMutable();
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size++;
        return null;
    }

    /**
     * Freezes the map; every later change is refused.
     */
    public final BackingMap build() {
        isReadOnly = true;
        return this;
    }

    public final void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public final void removeEntryAt(int index) {
        checkIsMutable();
        keys.remove(index);
        values.remove(index);
        size--;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final void clear() {
        checkIsMutable();
        keys.clear();
        values.clear();
        size = 0;
    }
}
