package unnamed;

import android.view.View;

/**
 * Tooltips through the platform, from API 26.
 */
public final class TooltipCompatO {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
