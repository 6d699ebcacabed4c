/*
 * Wraps the arguments as a fixed-size list backed by the given array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    public static List<Object> listOf(Object... items) {
        return Arrays.asList(items);
    }
}
