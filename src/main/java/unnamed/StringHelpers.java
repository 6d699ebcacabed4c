/*
 * Turns an int into a string with a given prefix.
 */
package unnamed;

public final class StringHelpers {
    public static String prefixed(int value, String prefix) {
        // The prefix comes first even though it is the second argument: prefixed(5, "id") gives
        // "id5".
        return prefix + value;
    }
}
