/*
 * Throws unchecked exceptions with the given message: fail and failState throw
 * IllegalStateException, and failArgument throws IllegalArgumentException.
 */
package unnamed;

public final class Assertions {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
