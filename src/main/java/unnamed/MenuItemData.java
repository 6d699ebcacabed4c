package unnamed;

/**
 * One item of a {@link MenuItemModel}: the title its row shows, whether the row is enabled, and the
 * submenu it opens, if any.
 */
public final class MenuItemData {
    public final CharSequence title;
    public final boolean enabled;
    /**
     * The menu this item opens, or null when it opens none.
     */
    public final MenuItemModel subMenu;

    public MenuItemData(CharSequence title, boolean enabled, MenuItemModel subMenu) {
        this.title = title;
        this.enabled = enabled;
        this.subMenu = subMenu;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
