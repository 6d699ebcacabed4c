/*
 * Always throws an IllegalArgumentException carrying the message, so fail never returns normally.
 */
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
