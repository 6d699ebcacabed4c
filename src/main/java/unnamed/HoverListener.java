package unnamed;

/**
 * Told when the pointer starts and stops hovering over an item of a menu list.
 */
public interface HoverListener {
    void onItemHoverEnter(MenuItemModel menu, MenuItemData item);

    void onItemHoverExit(MenuItemModel menu, MenuItemData item);
}
