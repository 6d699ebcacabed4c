package unnamed;

import android.view.inputmethod.InputContentInfo;

/**
 * The platform's description of committed content, from API 25.
 */
public final class ContentInfoHolder {
    public final InputContentInfo info;

    public ContentInfoHolder(InputContentInfo info) {
        this.info = info;
    }
}
