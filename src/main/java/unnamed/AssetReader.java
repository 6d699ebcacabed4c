/*
 * Reads a whole file from the app's assets as UTF-8 text, and logs and returns null when any
 * IOException occurs.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetReader {
    /**
     * The asset's text, or null when it cannot be read.
     */
    public static String read(String path, Context context) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, so an asset of any length is read,
            // and try-with-resources closes the stream even on failure.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            NetworkUtils.logSerializable(5, "AssetReader", "read asset failed: " + path);
            return null;
        }
    }
}
