/*
 * Exercises small collection pieces: a long range iterator, a live values view over a BackingMap,
 * and a growable atomic array. The drain helper walks an iterator to its end and then checks that
 * one more next throws NoSuchElementException, so each range test checks the end state as well.
 * The map tests read BackingMap.keys directly to show that changes made through the view reach the
 * map.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CollectionsTest {
    private static List<Object> drain(LongRangeIterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) out.add(it.next());
        assertThrows(NoSuchElementException.class, it::next);
        return out;
    }

    @Test
    public void longRangeIteratorWalksBothWaysAndEndsOnce() {
        // With step 2, the range from 1 to 5 includes both ends: 1, 3, 5.
        assertEquals(Arrays.asList(1L, 3L, 5L), drain(new LongRangeIterator(1, 5, 2)));
        assertEquals(Arrays.asList(5L, 3L, 1L), drain(new LongRangeIterator(5, 1, -2)));
        // A positive step from 5 down to 1 yields nothing at all.
        assertEquals(Arrays.asList(), drain(new LongRangeIterator(5, 1, 1)));
        assertThrows(UnsupportedOperationException.class, () -> new LongRangeIterator(1, 2, 1).remove());
    }

    private static MapValuesView view(Object... keysAndValues) {
        BackingMap map = new BackingMap();
        // Arguments come as key and value pairs, added in order.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return new MapValuesView(map);
    }

    @Test
    public void valuesViewChangesItsMap() {
        MapValuesView values = view("a", 1, "b", 2, "c", 1, "d", 3);
        assertTrue(values.contains(2));
        assertFalse(values.contains(9));
        // remove(1) drops only the first entry holding 1 (key "a"), so "c" keeps its 1.
        assertTrue(values.remove(1));
        assertFalse(values.remove(9));
        assertEquals(Arrays.asList("b", "c", "d"), values.map.keys);
        // Iteration order follows the keys' insertion order.
        assertEquals(Arrays.asList(2, 1, 3), new ArrayList<>(values));
        assertTrue(values.removeAll(Arrays.asList(3)));
        assertEquals(2, values.size());
        // retainAll keeps only entries whose value is 1, dropping "b" and leaving just "c".
        assertTrue(values.retainAll(Arrays.asList(1)));
        assertEquals(Arrays.asList("c"), values.map.keys);
        values.clear();
        assertTrue(values.isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> values.add(1));
    }

    @Test
    public void valueIteratorRemovesTheEntryItReturned() {
        MapValuesView values = view("a", 1, "b", 2, "c", 3);
        java.util.Iterator it = values.iterator();
        // remove before any next has no entry to act on, so it throws.
        assertThrows(IllegalStateException.class, it::remove);
        it.next();
        it.next();
        // This removes "b", the entry returned last, and iteration then carries on with the value
        // 3.
        it.remove();
        assertEquals(3, it.next());
        assertFalse(it.hasNext());
        assertEquals(Arrays.asList("a", "c"), values.map.keys);
    }

    @Test
    public void readOnlyMapRefusesChangesThroughItsValues() {
        MapValuesView values = view("a", 1);
        // After build the map is read-only; remove, removeAll and retainAll throw even when
        // nothing would change, as with removeAll of 7.
        values.map.build();
        assertThrows(UnsupportedOperationException.class, () -> values.remove(1));
        assertThrows(UnsupportedOperationException.class, () -> values.removeAll(Arrays.asList(7)));
        assertThrows(UnsupportedOperationException.class, () -> values.retainAll(Arrays.asList(1)));
        assertEquals(1, values.size());
    }

    @Test
    public void growableArrayGrowsAndKeepsEntries() {
        StoredElement first = new StoredElement() {};
        StoredElement second = new StoredElement() {};
        GrowableAtomicArray array = new GrowableAtomicArray(4);
        array.set(1, first);
        // Reading past the current length returns null rather than throwing.
        assertNull(array.get(10));
        array.set(5, second);
        // Index 5 on a length of 4 doubles the length to 8.
        assertEquals(8, array.length());
        array.set(20, second);
        // For index 20 on a length of 8, doubling gives 16, which is too small, so the length
        // becomes index + 1 = 21; earlier entries are kept.
        assertEquals(21, array.length());
        assertSame(first, array.get(1));
        assertSame(second, array.get(5));
        GrowableAtomicArray empty = new GrowableAtomicArray(0);
        // A zero-length array grows to 1 to hold index 0.
        empty.set(0, first);
        assertEquals(1, empty.length());
    }
}
