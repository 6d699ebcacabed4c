package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down menu. With hijackFocus it acts as focused while the focus stays with the
 * popup's anchor, so it keeps showing its selection and takes the keys forwarded to it.
 */
public class ListViewBase extends ListView {
    public final boolean hijackFocus;

    public ListViewBase(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
