package unnamed;

import android.widget.BaseAdapter;

/**
 * An adapter of a menu's items, which knows the menu it shows.
 */
public abstract class MenuListAdapter extends BaseAdapter {
    public final MenuItemModel menu;

    protected MenuListAdapter(MenuListPresenter presenter) {
        this.menu = presenter.menu;
    }

    @Override
    public abstract MenuItemData getItem(int position);
}
