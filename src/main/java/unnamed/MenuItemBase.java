package unnamed;

/**
 * Base type of the menu items that a {@link MenuItemHolder} refers to.
 */
public abstract class MenuItemBase {
}
