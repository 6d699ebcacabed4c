/*
 * Holds an equality helper that treats two nulls as equal, and a parser that finds the emoji
 * metadata in an OpenType font buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

/**
 * Small shared helpers.
 */
public abstract class CoroutineUtils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * The emoji metadata of an OpenType font: what its 'meta' table keeps under the tag 'Emji'.
     */
    public static ByteBuffer parseMetadata(ByteBuffer font) throws IOException {
        // duplicate gives the parser its own position and limit, so the caller's buffer keeps its
        // own; OpenType data is big-endian.
        ByteBuffer in = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        try {
            // The table count is the unsigned 16-bit value at offset 4; table records start at
            // offset 12, each 16 bytes, with the tag at +0 and the table offset at +8.
            int tables = in.getShort(4) & 0xffff;
            for (int table = 0; table < tables; table++) {
                int record = 12 + table * 16;
                if (in.getInt(record) == 0x6d657461) {
                    int meta = in.getInt(record + 8);
                    // Data maps start at meta+16, each 12 bytes holding a tag, an offset from the
                    // table start and a length; for example, meta 2000, offset 100 and length 50
                    // slice bytes 2100 to 2150.
                    for (int map = 0; map < in.getInt(meta + 12); map++) {
                        int entry = meta + 16 + map * 12;
                        if (in.getInt(entry) == 0x456d6a69) {
                            int start = meta + in.getInt(entry + 4);
                            return ((ByteBuffer) in.position(start).limit(start + in.getInt(entry + 8))).slice();
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Offsets that run past the buffer in a truncated or malformed font come out as
            // IOException, not as an index error.
            throw new IOException("Cannot read metadata.", e);
        }
        throw new IOException("Cannot read metadata.");
    }
}
