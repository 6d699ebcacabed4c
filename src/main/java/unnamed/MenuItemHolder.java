package unnamed;

/**
 * Mutable holder for a single {@link MenuItemBase} reference.
 */
public final class MenuItemHolder {
    /**
     * Starts null and may be reassigned by any code holding this object.
     */
    public MenuItemBase delegate;

    public MenuItemHolder() {
    }
}
