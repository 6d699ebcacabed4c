// Stand-in for AndroidX AppCompat's androidx.appcompat.view.menu.ListMenuItemView: one row of a menu list, showing its
// item's title and enabled as the item is.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.MenuItemData;

public class ListMenuItemView extends TextView {
    private MenuItemData itemData;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A menu row is at least 48dp high, as AppCompat's listPreferredItemHeightSmall.
        setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void initialize(MenuItemData itemData) {
        this.itemData = itemData;
        setText(itemData.title);
        setEnabled(itemData.enabled);
    }

    public MenuItemData getItemData() {
        return itemData;
    }
}
