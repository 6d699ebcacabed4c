/*
 * Steps an index from 0 while it stays below the map's current size, reading map.values at each
 * position. remove deletes the entry at the last returned index.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the values of a {@link BackingMap} in order; remove drops the entry last returned.
 */
public final class ValueIterator implements Iterator<Object> {
    public final BackingMap map;
    public final int kind;
    public int index;
    /**
     * -1 means nothing may be removed: before the first next and again after each remove.
     */
    public int lastIndex = -1;

    public ValueIterator(BackingMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // map.size is read on every call, so removals through this iterator shorten the walk.
        return index < map.size;
    }

    @Override
    public Object next() {
        if (index >= map.size) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        return map.values.get(lastIndex);
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        map.removeEntryAt(lastIndex);
        // Stepping back to the removed slot makes the next call read whatever removeEntryAt leaves
        // at that position instead of skipping it.
        index = lastIndex;
        lastIndex = -1;
    }
}
