/*
 * Always throws a NumberFormatException whose message is prefix, then head, then tail.
 */
package unnamed;

public final class ErrorUtils {
    public static void throwNumberFormat(String head, String tail, String prefix) {
        throw new NumberFormatException(prefix + head + tail);
    }
}
