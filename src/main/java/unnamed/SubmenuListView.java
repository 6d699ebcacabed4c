/*
 * Menu list view that maps arrow keys and mouse hover onto menu actions. The constructor uses the
 * layout direction to pick which horizontal arrow opens a submenu and which closes it. onKeyDown
 * applies those keys to the selected row, either clicking an item that has a submenu or closing
 * the menu. onHoverEvent turns the pointer position into a menu item through the adapter,
 * unwrapping any header wrapper, and tells the hover listener when the hovered item changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * A menu list that opens and closes submenus with the arrow keys and reports hovered items.
 */
public final class SubmenuListView extends ListViewBase {
    public HoverListener hoverListener;
    /**
     * Item last reported through onItemHoverEnter, compared by reference. It is updated only while
     * a hover listener is set.
     */
    public MenuItemData hoveredItem;
    public final int submenuOpenKey;
    public final int submenuCloseKey;

    public SubmenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
        Resources resources = context.getResources();
        // 1 is View.LAYOUT_DIRECTION_RTL, so in right-to-left layouts the keys swap: left opens
        // and right closes.
        if (1 == resources.getConfiguration().getLayoutDirection()) {
            this.submenuOpenKey = KeyEvent.KEYCODE_DPAD_LEFT;
            this.submenuCloseKey = KeyEvent.KEYCODE_DPAD_RIGHT;
            return;
        }
        this.submenuOpenKey = KeyEvent.KEYCODE_DPAD_RIGHT;
        this.submenuCloseKey = KeyEvent.KEYCODE_DPAD_LEFT;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        if (hoverListener != null) {
            ListAdapter adapter = getAdapter();
            int headersCount;
            MenuListAdapter wrappedAdapter;
            {
                headersCount = 0;
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter hvia = (HeaderViewListAdapter) adapter;
                    wrappedAdapter = (MenuListAdapter) hvia.getWrappedAdapter();
                    headersCount = hvia.getHeadersCount();
                } else wrappedAdapter = (MenuListAdapter) adapter;
            }

            MenuItemData hovered = null;

            // A hover-exit event leaves hovered null, so the previously hovered item gets its exit
            // callback.
            if (motionEvent.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                // pointToPosition counts header rows, so the header count is subtracted. For
                // example, with one header, list row 3 becomes adapter index 2, and row 0 becomes
                // -1 and is ignored.
                int itemPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
                if ((itemPosition != AdapterView.INVALID_POSITION
                        && ((itemPosition -= headersCount) >= 0 && itemPosition < wrappedAdapter.getCount()))) {
                    hovered = wrappedAdapter.getItem(itemPosition);
                }
            }

            // Callbacks fire only when the item changes, with exit for the old item before enter
            // for the new one.
            if (hoveredItem != hovered) {
                MenuItemModel menuBuilder = wrappedAdapter.menu;
                if (hoveredItem != null) hoverListener.onItemHoverExit(menuBuilder, hoveredItem);
                hoveredItem = hovered;
                if (hovered != null) hoverListener.onItemHoverEnter(menuBuilder, hovered);
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView selectedItem = (ListMenuItemView) getSelectedView();
        // Both keys are consumed whenever a row is selected, even when the open key lands on a
        // disabled item or one without a submenu. Any other key, or no selection, goes to the
        // superclass.
        if (selectedItem == null || keyCode != submenuOpenKey) {
            if (selectedItem == null || keyCode != submenuCloseKey) {
                return super.onKeyDown(keyCode, event);
            }
            // Clears the selection first, then closes the menu that owns the adapter by calling
            // close(false).
            setSelection(INVALID_POSITION);
            ListAdapter adapter = getAdapter();
            MenuListAdapter ma = adapter instanceof HeaderViewListAdapter
                    ? (MenuListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()
                    : (MenuListAdapter) adapter;
            ma.menu.close(false);
        } else {
            if (selectedItem.isEnabled() && selectedItem.getItemData().hasSubMenu())
                this.performItemClick(selectedItem, getSelectedItemPosition(), getSelectedItemId());
        }
        return true;
    }

    /**
     * Passing null turns hover tracking off, and hoveredItem keeps whatever it last held.
     */
    public void setHoverListener(HoverListener openedMenu) {
        this.hoverListener = openedMenu;
    }
}
