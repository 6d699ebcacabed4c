/*
 * Wraps an InputConnection so that content committed by an input method goes first to a
 * ContentCommitHandler. The wrapped target receives it only when that handler returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * An input connection through which an IME can send content
 * to the content consumer
 *
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentCommitHandler callback;

    public ContentInputConnection(InputConnection target, ContentCommitHandler callbck) {
        super(target, false);
        this.callback = callbck;
    }

    @Override
    public final boolean commitContent(InputContentInfo contentInfo, int flags, Bundle opts) {
        TaggedValue content = null;
        // Below API 25, or with null contentInfo, the handler receives null content.
        if (contentInfo != null && Build.VERSION.SDK_INT >= 25) {
            content = new TaggedValue(11, new ContentInfoHolder(contentInfo));
        }
        // The short-circuit || calls the target only if the handler declines the content.
        return callback.onCommitContent(content, flags, opts) || super.commitContent(contentInfo, flags, opts);
    }
}
