package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * The row of a menu list, the root of layout abc_list_menu_item_layout.
 */
public final class MenuItemView extends ListMenuItemView {
    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindItem(MenuItemData item) {
        initialize(item);
    }
}
