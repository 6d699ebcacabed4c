/*
 * Presents a menu's non-action items as a list, leaving out the item that is currently expanded.
 * updateHiddenIndex finds that item's position, and getItem and getCount skip around it, so the
 * list shows one item fewer than the menu holds. The index is recomputed on construction and on
 * every notifyDataSetChanged, which has to run after the menu changes so that positions stay in
 * step.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dbyter.feynman.R;

import java.util.ArrayList;

/**
 * Implementation of menu adapter.
 *
 */
public final class MenuItemAdapter extends MenuListAdapter {
    public final MenuListPresenter menuView;
    /**
     * Position of the expanded item in nonActionItems, or -1 when nothing is expanded or the item
     * is not in that list.
     */
    public int hiddenIndex = -1;

    public MenuItemAdapter(MenuListPresenter menuView) {
        super(menuView);
        this.menuView = menuView;
        updateHiddenIndex();
    }

    public final void updateHiddenIndex() {
        MenuItemModel model = menuView.menu;
        MenuItemData selectData = model.expandedItem;
        if (selectData != null) {
            model.refreshItems();
            ArrayList itemsVisibleInner = model.nonActionItems;
            int i = 0;
            int count = itemsVisibleInner.size();
            while (i < count) {
                // The match is by reference, so only the same object counts.
                if ((MenuItemData) itemsVisibleInner.get(i) == selectData) {
                    hiddenIndex = i;
                    return;
                }
                else {
                    i++;
                }
            }
        }
        hiddenIndex = -1;
    }

    @Override
    public final MenuItemData getItem(int i) {
        MenuItemModel model = menuView.menu;
        model.refreshItems();
        ArrayList itemsVisibleInner = model.nonActionItems;
        int hiddenIndexInner = hiddenIndex;
        // Steps over the hidden slot: with hiddenIndex 2, positions 0 and 1 map to items 0 and 1,
        // and position 2 maps to item 3.
        if (hiddenIndexInner >= 0 && i >= hiddenIndexInner) {
            i++;
        }
        return (MenuItemData) itemsVisibleInner.get(i);
    }

    @Override
    public final int getCount() {
        MenuItemModel model = menuView.menu;
        model.refreshItems();
        int size = model.nonActionItems.size();
        if (hiddenIndex < 0) {
            return size;
        }
        // One fewer than the menu holds while an item is hidden.
        return size - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView must come from the same layout, because it is cast to MenuItemView
        // below.
        if (convertView == null) {
            convertView = menuView.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
        }
        MenuItemView itemViewInner = (MenuItemView) convertView;
        itemViewInner.bindItem(getItem(position));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        updateHiddenIndex();
        super.notifyDataSetChanged();
    }
}
