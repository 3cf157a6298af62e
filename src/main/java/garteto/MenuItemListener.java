/*
 * Callbacks for an item's menu: one runs while the menu is prepared and one runs when an entry is
 * clicked.
 */
package garteto;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemClick(Item item, MenuItem menuItem);

    void onPrepareMenu(Item item, ItemMenu itemMenu);
}
