/*
 * Click listener with two behaviors chosen by the constructor. The toolbar-holder constructor
 * builds a menu item and, on click, forwards it to the holder's window callback. The
 * context-and-intent constructor starts the stored Intent from the stored Context. The kind field
 * picks the branch in onClick and fixes how target and payload are cast, so each constructor must
 * stay paired with its switch case.
 */
package garteto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 for toolbar mode and 1 for intent mode; any value other than 0 takes the intent branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickActionListener(Context context, Intent intent) {
        this.kind = 1;
        this.target = context;
        this.payload = intent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToolbarHolder toolbarHolder = (ToolbarHolder) this.payload;
                Window.Callback windowCallback = toolbarHolder.windowCallback;
                // The click is dropped unless a window callback exists and the holder marks its
                // menu as prepared.
                if (windowCallback != null && toolbarHolder.menuPrepared) {
                    windowCallback.onMenuItemSelected(0, (MenuItemData) this.target);
                }
                return;
            default:
                try {
                    ((Context) this.target).startActivity((Intent) this.payload);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                    return;
                }
        }
    }

    public ClickActionListener(ToolbarHolder toolbarHolder) {
        this.kind = 0;
        this.payload = toolbarHolder;
        Context context = toolbarHolder.toolbar.getContext();
        // The title is captured once, so if the holder's title field is later reassigned, the item
        // keeps the old value.
        CharSequence title = toolbarHolder.title;
        // Menu item dispatched to the window callback when the toolbar is clicked.
        MenuItemData menuItemData = new MenuItemData();
        menuItemData.numericModifiers = 4096;
        menuItemData.alphabeticModifiers = 4096;
        menuItemData.iconTintList = null;
        menuItemData.iconTintMode = null;
        menuItemData.hasIconTint = false;
        menuItemData.hasIconTintMode = false;
        menuItemData.flags = 16;
        menuItemData.context = context;
        menuItemData.title = title;
        this.target = menuItemData;
    }
}
