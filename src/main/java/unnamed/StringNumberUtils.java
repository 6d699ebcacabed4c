package unnamed;

import kotlin.text.StringsKt;

public final class StringNumberUtils {
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
