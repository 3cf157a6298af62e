/*
 * Listens for an ActionProvider's visibility changes and, once menuItem has been set, handles each
 * one by setting x on the y64 held by the router's f74 target and calling p(true). The visible
 * flag itself is never read.
 */
package garteto;

import android.view.ActionProvider;

public final class ActionProviderVisibilityAdapter implements ActionProvider.VisibilityListener {
    public ActionRouter menuItem;
    public final ActionProvider provider;

    public ActionProviderVisibilityAdapter(j74 wrapper, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override
    public  final void onActionProviderVisibilityChanged(boolean  visible) {
        final ActionRouter menuItem = this.menuItem;
        // menuItem is public and assigned after construction. Until it is set, visibility changes
        // are dropped.
        if (menuItem != null) {
            final f74 itemImpl = (f74) menuItem.target;
            final y64 menu = itemImpl.D;
            menu.x = true;
            menu.p(true);
        }
    }


}
