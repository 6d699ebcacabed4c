/*
 * asList views an int array as a list of Integer, and copyOfRangeToIndexCheck rejects a toIndex
 * past the size.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    public static List<Integer> asList(int[] values) {
        return ArraysKt.asList(values);
    }

    /**
     * A toIndex equal to the size passes: toIndex 5 with size 5 is accepted, and 6 throws.
     */
    public static void copyOfRangeToIndexCheck(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
