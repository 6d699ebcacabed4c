/*
 * Live view over the values of a BackingMap that supports reading and removal. Size, emptiness,
 * lookup and clearing read or change the map directly, and iteration goes through a ValueIterator
 * over the same map. Adding is unsupported. remove, removeAll and retainAll call checkIsMutable on
 * the map before changing anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A view of the values of a {@link BackingMap} that supports element removal.
 */
public final class MapValuesView extends AbstractCollection<Object> implements ValuesCollection {
    public final BackingMap map;

    public MapValuesView(BackingMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // getClass() serves as a null check, so a null argument throws NullPointerException before
        // the unsupported-operation error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ValueIterator(map, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        BackingMap backingMap = map;
        backingMap.checkIsMutable();
        // Removes the single entry at the index indexOfValue reports, so a value held by several
        // keys loses only one entry per call. A negative index means not found.
        int index = backingMap.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        backingMap.removeEntryAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        map.checkIsMutable();
        // AbstractCollection walks this view's iterator and removes through it, so the mutability
        // check runs once up front.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return map.size;
    }
}
