package unnamed;

import android.net.Uri;

/**
 * A font file and the result of finding it: 0 found, 1 not found.
 */
public final class FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
