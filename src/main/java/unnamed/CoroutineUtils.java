package unnamed;

import java.util.Objects;

/**
 * Small shared helpers.
 */
public abstract class CoroutineUtils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
