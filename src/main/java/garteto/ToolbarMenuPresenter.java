/*
 * Menu presenter for a Toolbar that only handles expanding and collapsing an item's action view.
 * Expanding places toolbar.x and the item's action view in the toolbar and stores that view in
 * toolbar.y. It moves every other child except toolbar.q into toolbar.U. Collapsing removes both
 * views and re-adds the stashed children. expandedItem and menuBuilder track the current state.
 * initForMenu and updateMenuView collapse a stale expansion. The remaining presenter callbacks do
 * nothing or return fixed values.
 */
package garteto;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements ItemMenuPresenter {
    /**
     * The menu this presenter serves, set by initForMenu.
     */
    public Item menuBuilder;
    /**
     * The item whose action view is currently expanded, or null.
     */
    public ToolbarMenuItem expandedItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean collapseItemActionView(ToolbarMenuItem menuItem) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.y;
        if (view instanceof CollapsibleView) {
            ((CollapsibleActionViewHolder) ((CollapsibleView) view)).wrapped.onActionViewCollapsed();
        }
        // Both views come out of the toolbar before the stashed children return.
        toolbar.removeView(toolbar.y);
        toolbar.removeView(toolbar.x);
        toolbar.y = null;
        // Restores the children hidden while the action view was expanded.
        ArrayList arrayList = toolbar.U;
        // Expand stashes children from the last index down, so U holds them in reverse. Walking U
        // from its end restores the original order; for example, children A, B, C are stashed as
        // C, B, A and re-added as A, B, C.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            toolbar.addView((View) arrayList.get(size));
        }
        // Emptied so the next expand starts with no stale children.
        arrayList.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        menuItem.actionViewExpanded = false;
        menuItem.menu.onItemsChanged(false);
        toolbar.v();
        return true;
    }

    @Override
    public final boolean expandItemActionView(ToolbarMenuItem menuItem) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.x.getParent();
        // toolbar.x is moved into the toolbar only if it has a different parent.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.x);
            }
            toolbar.addView(toolbar.x);
        }
        View actionView = menuItem.getActionView();
        toolbar.y = actionView;
        this.expandedItem = menuItem;
        ViewParent parent2 = actionView.getParent();
        // The action view gets new layout params only when it is not already a child of the
        // toolbar.
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.y);
            }
            ToolbarLayoutParams layoutParams = Toolbar.h();
            // Keeps the vertical bits of toolbar.D (0x70) and sets horizontal gravity to START
            // (0x800003).
            layoutParams.gravity = toolbar.D & 0x70 | 0x800003;
            // viewType 2 marks the expanded views, so the hiding loop below keeps them.
            layoutParams.viewType = 2;
            toolbar.y.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.y);
        }
        // Hides every other child except the navigation view while expanded.
        for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = toolbar.getChildAt(childCount);
            // Keeps children with viewType 2 and toolbar.q; every other child moves into U.
            if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2 && childAt != toolbar.q) {
                toolbar.removeViewAt(childCount);
                toolbar.U.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItem.actionViewExpanded = true;
        menuItem.menu.onItemsChanged(false);
        View view = toolbar.y;
        if (view instanceof CollapsibleView) {
            ((CollapsibleActionViewHolder) ((CollapsibleView) view)).wrapped.onActionViewExpanded();
        }
        toolbar.v();
        return true;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void initForMenu(Context context, Item menu) {
        // An item expanded in the previous menu is collapsed before the new menu replaces it.
        Item previousMenu = this.menuBuilder;
        if (previousMenu != null) {
            ToolbarMenuItem menuItem = this.expandedItem;
            if (menuItem != null) {
                previousMenu.collapseItem(menuItem);
            }
        }
        this.menuBuilder = menu;
    }

    @Override
    public final void onCloseMenu(Item menu, boolean allMenusAreClosing) {
    }

    @Override
    public final boolean onSubMenuSelected(NestedMenu nestedMenu) {
        return false;
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        // Returns as soon as the expanded item is still among the menu's items. If it is absent,
        // or no menu is set, the item is collapsed.
        if (this.expandedItem != null) {
            Item menu = this.menuBuilder;
            if (menu != null) {
                int size = menu.items.size();
                for (int i = 0; i < size; i++) {
                    if (this.menuBuilder.getItem(i) == this.expandedItem) {
                        return;
                    }
                }
            }
            collapseItemActionView(this.expandedItem);
        }
    }
}
