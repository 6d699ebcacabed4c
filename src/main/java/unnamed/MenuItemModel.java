package unnamed;

import java.util.ArrayList;

/**
 * A menu: its items in order, the item whose action view is expanded (a list leaves that one out),
 * and whether it has been closed. The menu has no action bar, so every item is a non-action item.
 */
public final class MenuItemModel {
    private final ArrayList<MenuItemData> items = new ArrayList<>();
    /**
     * The items a list shows, in order; current after {@link #refreshItems()}.
     */
    public final ArrayList<MenuItemData> nonActionItems = new ArrayList<>();
    /**
     * The item whose action view is expanded, or null.
     */
    public MenuItemData expandedItem;
    /**
     * Set by {@link #close(boolean)}, with the value it was last given.
     */
    public boolean closed;
    public boolean allMenusClosed;
    private boolean itemsChanged;

    public void add(MenuItemData item) {
        items.add(item);
        itemsChanged = true;
    }

    /**
     * Rebuilds nonActionItems if items were added since the last refresh.
     */
    public void refreshItems() {
        if (!itemsChanged) {
            return;
        }
        nonActionItems.clear();
        nonActionItems.addAll(items);
        itemsChanged = false;
    }

    /**
     * Closes this menu; allMenusAreClosing tells whether the menus it was opened from close too.
     */
    public void close(boolean allMenusAreClosing) {
        closed = true;
        allMenusClosed = allMenusAreClosing;
    }
}
