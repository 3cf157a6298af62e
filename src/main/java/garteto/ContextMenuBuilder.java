package garteto;

import android.content.Context;
import android.view.SubMenu;

public final class ContextMenuBuilder extends Item {
    public ContextMenuBuilder(Context context) {
        super(context);
    }

    /**
     * Adds a sub menu whose header title is the new item's title.
     * @see android.view.Menu#addSubMenu(int,int,int,CharSequence)
     */
    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuEntry item = addEntry(group, id, categoryOrder, title);
        HeaderSubMenu subMenu = new NestedSubMenu(this.context, this, item);
        // The sub menu is linked to its item first. Its header title comes from the item, not from
        // the title argument.
        item.subMenu = subMenu;
        subMenu.setHeaderTitle(item.title);

        return subMenu;
    }
}
