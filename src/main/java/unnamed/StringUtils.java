package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
