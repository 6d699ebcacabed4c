package unnamed;

import android.os.Bundle;

/**
 * Receives the rich content that a keyboard commits; true when it took the content.
 */
public interface ContentCommitHandler {
    boolean onCommitContent(TaggedValue content, int flags, Bundle opts);
}
