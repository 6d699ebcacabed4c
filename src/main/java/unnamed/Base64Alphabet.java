/*
 * The 64 standard Base64 characters as ASCII bytes, in encoding order, so a 6-bit value indexes
 * its character.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class Base64Alphabet {
    public static final byte[] BASE64 =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
}
