package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Shows a {@link MenuItemModel} as a list: a {@link MenuItemAdapter} reads the menu from here and
 * inflates its rows with the inflater.
 */
public final class MenuListPresenter {
    public final MenuItemModel menu;
    public final LayoutInflater inflater;

    public MenuListPresenter(Context context, MenuItemModel menu) {
        this.menu = menu;
        this.inflater = LayoutInflater.from(context);
    }
}
