/*
 * Stores the callback under the lock, then starts a thread named EmojiCompatInitializer to run the
 * load; cleanUp nulls the callback under the same lock, so the two never interleave.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Loads the emoji font from its file in the background and tells its callback.
 */
public final class FontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final Uri fontUri;
    public SystemPropertyUtils callback;

    public FontLoader(Context context, Uri fontUri) {
        this.context = context;
        this.fontUri = fontUri;
    }

    public void load(SystemPropertyUtils callback) {
        synchronized (lock) {
            this.callback = callback;
        }
        new Thread(new ActivityRecreateTask(6, this), "EmojiCompatInitializer").start();
    }

    public FontInfo retrieveFont() {
        // Readability alone picks the code: a missing or unreadable file, for example one at a
        // wrong path, gives 1.
        return new FontInfo(fontUri, new File(fontUri.getPath()).canRead() ? 0 : 1);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
