/*
 * Routes a click to one of eight behaviours chosen by idx: running an action, toggling a
 * navigation drawer, dispatching dialog button messages, cancelling a dialog on an outside touch,
 * switching a date picker between day and year selection, selecting a navigation bar item,
 * selecting a navigation menu item, or collapsing a toolbar's expanded action view. Each case
 * casts receiver to the type it needs, so a receiver of the wrong type for its idx throws
 * ClassCastException when the click arrives.
 */
package garteto;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.NavigationMenuItemView;
import com.ixrilix.cpp.R;

public final class ClickRouter
  implements View.OnClickListener
{
  public final int idx;
  public final Object receiver;
  
  public ClickRouter(int paramInt, Object paramObject)
  {
    this.idx = paramInt;
    this.receiver = paramObject;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (this.idx)
    {
    case 0: 
      ((ActionHandler)this.receiver).perform();
      return;
    case 1: 
      {
        HamburgerDrawerToggle localToggle = (HamburgerDrawerToggle)this.receiver;
        if (localToggle.isDrawerIndicatorEnabled())
        {
          // toggles the start (8388611) drawer unless its lock mode keeps it open (2) or closed (1)
          DrawerLayout localDrawerLayout = localToggle.drawerLayout;
          int i = localDrawerLayout.getDrawerLockMode(8388611);
          View localDrawer = localDrawerLayout.findDrawerWithGravity(8388611);
          if (((localDrawer != null) ? DrawerLayout.p(localDrawer) : false) && (i != 2)) {
            localDrawerLayout.d(true);
          } else if (i != 1) {
            localDrawerLayout.r();
          }
        }
        else
        {
          // When the drawer indicator is off, the click goes to the toolbar's own navigation
          // listener instead, if one is set.
          View.OnClickListener localHandler = localToggle.getToolbarNavigationClickListener();
          if (localHandler != null) {
            localHandler.onClick(paramView);
          }
        }
        return;
      }
    case 2: 
      {
        DialogController localController = (DialogController)this.receiver;
        Message localPositive;
        Message localMessage;
        // Message.obtain copies the stored button message, so the stored template stays reusable
        // for later clicks. Only the button that matches the clicked view is used.
        if ((paramView == localController.positiveButton) && ((localPositive = localController.positiveMessage) != null))
        {
          localMessage = Message.obtain(localPositive);
        }
        else
        {
          Message localNegative;
          if ((paramView == localController.negativeButton) && ((localNegative = localController.negativeMessage) != null))
          {
            localMessage = Message.obtain(localNegative);
          }
          else
          {
            Message localNeutral;
            if ((paramView == localController.neutralButton) && ((localNeutral = localController.neutralMessage) != null)) {
              localMessage = Message.obtain(localNeutral);
            } else {
              localMessage = null;
            }
          }
        }
        if (localMessage != null) {
          localMessage.sendToTarget();
        }
        // Message 1, carrying the dialog interface, is sent after every click in this case, even
        // when no button message matched.
        localController.handler.obtainMessage(1, localController.dialogInterface).sendToTarget();
        return;
      }
    case 3: 
      {
        ModalDialog localDialog = (ModalDialog)this.receiver;
        if ((localDialog.cancelableOnTouchOutside) && (localDialog.isShowing()))
        {
          // The theme attribute windowCloseOnTouchOutside is read only once, defaulting to true.
          // It is cached with touchOutsideResolved so later clicks skip the lookup.
          if (!localDialog.touchOutsideResolved)
          {
            TypedArray localTypedArray = localDialog.getContext().obtainStyledAttributes(new int[] { android.R.attr.windowCloseOnTouchOutside });
            localDialog.canceledOnTouchOutside = localTypedArray.getBoolean(0, true);
            localTypedArray.recycle();
            localDialog.touchOutsideResolved = true;
          }
          // Cancelling needs all three: cancelableOnTouchOutside, the dialog showing, and the
          // resolved attribute being true.
          if (localDialog.canceledOnTouchOutside) {
            localDialog.cancel();
          }
        }
        return;
      }
    case 4: 
      {
        CalendarPresenter localPresenter = (CalendarPresenter)this.receiver;
        int i = localPresenter.selectionMode;
        // Mode 2 switches to 1 and mode 1 switches to 2, and each switch announces the new mode
        // for accessibility. Any other mode leaves the click ignored.
        if (i == 2)
        {
          localPresenter.setSelectionMode(1);
          localPresenter.dayToggleView.announceForAccessibility(localPresenter.getString(R.string.mtrl_picker_toggled_to_day_selection));
        }
        else if (i == 1)
        {
          localPresenter.setSelectionMode(2);
          localPresenter.yearToggleView.announceForAccessibility(localPresenter.getString(R.string.mtrl_picker_toggled_to_year_selection));
        }
        return;
      }
    case 5: 
      {
        MenuItemData localMenuItemData = ((MenuItemView)paramView).getItemData();
        NavigationBarMenuView localMenuView = (NavigationMenuHost)this.receiver;
        BarMenuBuilder localMenu = localMenuView.menu;
        BarMenuPresenter localPresenter = localMenuView.presenter;
        boolean bool = localMenu.menuBuilder.performItemAction(localMenuItemData, localPresenter, 0);
        // The item becomes checked when it is checkable and either performItemAction returned
        // false or the item is already checked. For example, a checkable, unchecked item whose
        // action returns true is not marked.
        if ((localMenuItemData != null) && (localMenuItemData.isCheckable()) && ((!bool) || (localMenuItemData.isChecked()))) {
          localMenuView.setCheckedItem(localMenuItemData);
        }
        return;
      }
    case 6: 
      {
        NavigationMenuItemView localItemView = (NavigationMenuItemView)paramView;
        NavigationMenuPresenter localPresenter = (NavigationMenuPresenter)this.receiver;
        MenuItemAdapter localAdapter = localPresenter.adapter;
        boolean checkStateChanged = true;
        // updateSuspended is held true around performItemAction and setCheckedItem and then
        // cleared. updateMenuView(false) runs once afterwards, and only when the checked item was
        // set.
        if (localAdapter != null) {
          localAdapter.updateSuspended = true;
        }
        MenuItemData localMenuItemData = localItemView.getItemData();
        boolean bool = localPresenter.menu.performItemAction(localMenuItemData, localPresenter, 0);
        if ((localMenuItemData != null) && (localMenuItemData.isCheckable()) && (bool)) {
          localPresenter.adapter.setCheckedItem(localMenuItemData);
        } else {
          checkStateChanged = false;
        }
        MenuItemAdapter localAdapterAfter = localPresenter.adapter;
        if (localAdapterAfter != null) {
          localAdapterAfter.updateSuspended = false;
        }
        if (checkStateChanged) {
          localPresenter.updateMenuView(false);
        }
        return;
      }
    default: 
      {
        // Collapses the action view of the toolbar's currently expanded menu item. With no
        // presenter or no expanded item, the click does nothing.
        ExpandedItemPresenter localPresenter = ((Toolbar)this.receiver).mExpandedMenuPresenter;
        MenuItemData localMenuItemData;
        if (localPresenter == null) {
          localMenuItemData = null;
        } else {
          localMenuItemData = localPresenter.currentExpandedItem;
        }
        if (localMenuItemData != null) {
          localMenuItemData.collapseActionView();
        }
        return;
      }
    }
  }
}
