/*
 * Lists notifications in a RecyclerView with swipe handling, a selection mode for bulk delete, and
 * a clear-read button. The NotificationViewModel is created lazily; refreshNotifications is called
 * in initViews and again in onLayoutReady, and initData launches three NotificationCollector
 * coroutines in the lifecycle scope. The options menu moves between three states through
 * updateMenuVisibility: Edit in normal mode, Select all in selection mode, and Deselect all once
 * everything is selected. Back leaves selection mode before closing the screen. onActivityResult
 * either reloads the list after a DELETE result or replaces one edited item in place.
 */
package com.ixrilix.modules.alertsnotification.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;

import java.util.ArrayList;
import java.util.Iterator;

import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.Lazy;
import garteto.LazyKt;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.CartDialogContext;
import garteto.NotificationClickListener2;
import garteto.NotificationCollector;
import garteto.NotificationViewModel;
import garteto.NotificationsActivityBinding;
import garteto.RecyclerAdapterBase;
import garteto.SwipeDismissCallback;

public final class NotificationActivity extends BaseActivity {
   /**
    * Holds a kotlin.Lazy typed as Object. NONE mode assumes first access on the main thread.
    */
   public final Object viewModelLazy;
	/**
	 * May be null. Menu helpers treat null as empty, but select all and deselect all require it
	 * set.
	 */
	public ArrayList notifications;
	/**
	 * Its selectable flag is what marks selection mode; its items list is edited in place by
	 * onActivityResult.
	 */
	public CartDialogContext adapter;
	/**
	 * The three menu item fields are assigned in onCreateOptionsMenu. updateMenuVisibility
	 * requires all three, so it throws if called before the menu exists.
	 */
	public MenuItem editItem;
	public MenuItem selectAllItem;
	public static final int DEFAULT_VALUE = 0;
	public MenuItem deselectAllItem;

   public NotificationActivity() 
   {
      super();
      // The view model is only built when getViewModel is first called.
      this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(7, this));
   }

   @Override
   public final void onLayoutReady() {
      this.getViewModel().refreshNotifications();
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.notifications_activity;
   }

   @Override
   public final String getToolbarTitle() {
      return "";
   }

   @Override
   public final void initViews() {
      ((NotificationsActivityBinding)this.getRootBinding()).deleteButton.setVisibility(View.GONE);
      this.getViewModel().refreshNotifications();
      // Attaches the swipe callback to the list so row swipes are routed to this activity's
      // handler.
      SwipeDismissCallback swipeCallback = new SwipeDismissCallback(this);
      (new ItemTouchHelper(swipeCallback)).attachToRecyclerView(((NotificationsActivityBinding)this.getRootBinding()).recyclerView);
      ((NotificationsActivityBinding)this.getRootBinding()).deleteButton.setOnClickListener(new NotificationClickListener2(this, 0));
      this.setAppLabel("ALERTS AND NOTIFICATION SCREEN");
   }

   @Override
   public final void initData() {
      // The three collectors differ only by their selector argument, and all are cancelled with
      // the activity's lifecycle scope.
      CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new NotificationCollector(this, null, 1), 3);
      CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new NotificationCollector(this, null, 3), 3);
      CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new NotificationCollector(this, null, 5), 3);
   }

   @Override
   public final void onPostSetup() {
      ((NotificationsActivityBinding)this.getRootBinding()).clearReadButton.setOnClickListener(new NotificationClickListener2(this, 1));
   }

   public final NotificationViewModel getViewModel() {
      Lazy lazyViewModel = (Lazy)this.viewModelLazy;
      return (NotificationViewModel)lazyViewModel.getValue();
   }

   /**
    * True when at least one item is dismissible; a null isDismissable counts as 1. For example [0,
    * null] gives true, [0, 0] gives false, and null or empty gives false.
    */
   public final boolean hasDismissableNotifications() 
	{
      ArrayList notifications = this.notifications;
      if (notifications != null) {
         if (notifications.isEmpty()) {
            return false;
         } else {
            for(Object element : notifications) 
				{
               Integer dismissible = ((NotificationData)element).isDismissable();
               if ((dismissible != null ? dismissible : 1) == 1) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * The three flags map to Edit, Select all and Deselect all, each shown or hidden independently.
    */
   public final void updateMenuVisibility(boolean showEdit, boolean showSelectAll, boolean showDeselectAll) {
      MenuItem menuItem = this.editItem;
      Intrinsics.checkNotNull(menuItem);
      menuItem.setVisible(showEdit);
      menuItem = this.selectAllItem;
      Intrinsics.checkNotNull(menuItem);
      menuItem.setVisible(showSelectAll);
      menuItem = this.deselectAllItem;
      Intrinsics.checkNotNull(menuItem);
      menuItem.setVisible(showDeselectAll);
      View clearReadView = ((NotificationsActivityBinding)this.getRootBinding()).clearReadButton;
      ArrayList list = this.notifications;
      // shown only outside selection mode when a read notification exists
      if (list != null && !list.isEmpty()) {
         // Stops at the first item with read == 1. (true, false, false) with one read item shows
         // clear-read, while (false, true, false) hides it despite read items.
         for (Object element : list) {
            Integer read = ((NotificationData)element).getRead();
            if (read == null || read.intValue() != 1) {
               continue;
            }

            if (!showSelectAll && !showDeselectAll) {
               clearReadView.setVisibility(View.VISIBLE);
               return;
            }
            break;
         }
      }

      clearReadView.setVisibility(View.GONE);
   }

	@Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request 444 with result 445 and non-empty extras is handled; anything else just goes
      // to super.
      if (requestCode == 444 && 445 == resultCode && data != null && data.getExtras() != null) {
         Bundle extras = data.getExtras();
         Intrinsics.checkNotNull(extras);
         String action = extras.getString("ACTION");
         // A DELETE result, matched ignoring case, hides the list and reloads from the view model.
         // Nothing here shows the list again, so the reload path must do it.
         if (action != null && action.equalsIgnoreCase("DELETE")) {
            ((NotificationsActivityBinding)this.getRootBinding()).recyclerView.setVisibility(View.GONE);
            this.getViewModel().refreshNotifications();
            return;
         }

         if (this.adapter != null) {
            NotificationData noticeObj = (NotificationData)extras.getParcelable("NOTIFICATION");
            // A missing POSITION reads as 0. list.set throws IndexOutOfBoundsException if the
            // position is outside the adapter's items.
            int pos = extras.getInt("POSITION");
            CartDialogContext listAdapter = this.adapter;
            Intrinsics.checkNotNull(listAdapter);
            ArrayList list = listAdapter.items;
            if (noticeObj != null) {
               Intrinsics.checkNotNull(list);
               list.set(pos, noticeObj);
            }

            listAdapter = this.adapter;
            Intrinsics.checkNotNull(listAdapter);
            listAdapter.items = list;
            listAdapter.notifyDataSetChanged();
            RecyclerAdapterBase baseAdapter = this.adapter;
            Intrinsics.checkNotNull(baseAdapter);
            baseAdapter.notifyDataSetChanged();
         }
      }
   }

	@Override
   public final void onBackPressed() {
      CartDialogContext listAdapter = this.adapter;
      // In selection mode, Back only leaves that mode: it hides delete, restores the normal menu
      // and clears selectable. Items' selected flags are left as they are.
      if (listAdapter != null && listAdapter.selectable) {
         ((NotificationsActivityBinding)this.getRootBinding()).deleteButton.setVisibility(View.GONE);
         this.updateMenuVisibility(this.hasDismissableNotifications(), false, false);
         listAdapter = this.adapter;
         Intrinsics.checkNotNull(listAdapter);
         listAdapter.selectable = false;
         RecyclerAdapterBase baseAdapter = this.adapter;
         Intrinsics.checkNotNull(baseAdapter);
         baseAdapter.notifyDataSetChanged();
      } else {
         super.onBackPressed();
      }
   }

	@Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = this.getMenuInflater();
      Intrinsics.checkNotNullExpressionValue(inflater, "getMenuInflater(...)");
      inflater.inflate(R.menu.alerts_action, menu);
      // A null menu leaves all item fields null, which updateMenuVisibility then rejects.
      this.editItem = menu != null ? menu.findItem(R.id.action_edit) : null;
      this.selectAllItem = menu != null ? menu.findItem(R.id.action_select_all) : null;
      this.deselectAllItem = menu != null ? menu.findItem(R.id.action_deselect_all) : null;
      MenuItem deleteItem = null;
      if (menu != null) {
         deleteItem = menu.findItem(R.id.action_delete);
      }

      if (deleteItem != null) {
         // Delete is never offered in the menu; bulk delete goes through the delete button
         // instead.
         deleteItem.setVisible(false);
      }

      // The menu starts in normal mode, with Edit only when something is dismissible.
      this.updateMenuVisibility(this.hasDismissableNotifications(), false, false);
      return true;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) 
	{
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      // 16908332 is android.R.id.home, the toolbar's up arrow, which follows the same path as
      // Back.
      if (itemId == 16908332) {
         this.onBackPressed();
         return true;
      }

      // Only dismissible items (null counts as dismissible) get selected, so locked items stay
      // unselected while the delete button appears.
      if (itemId == R.id.action_select_all) {
         ((NotificationsActivityBinding)this.getRootBinding()).deleteButton.setVisibility(View.VISIBLE);
         ArrayList list = this.notifications;
         Intrinsics.checkNotNull(list);
         Iterator iterator = list.iterator();
         Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

         while(iterator.hasNext()) {
            Object element = iterator.next();
            Intrinsics.checkNotNullExpressionValue(element, "next(...)");
            NotificationData notification = (NotificationData)element;
            Integer dismissable = notification.isDismissable();
            if ((dismissable != null ? dismissable : 1) == 1) {
               notification.setSelected(true);
            }
         }

         RecyclerAdapterBase baseAdapter = this.adapter;
         Intrinsics.checkNotNull(baseAdapter);
         baseAdapter.notifyDataSetChanged();
         this.updateMenuVisibility(false, false, true);
         return true;
      }

      // Enters selection mode without showing the delete button; it appears after Select all.
      if (itemId == R.id.action_edit) {
         CartDialogContext listAdapter = this.adapter;
         if (listAdapter != null) {
            listAdapter.selectable = true;
            Intrinsics.checkNotNull(listAdapter);
            listAdapter.notifyDataSetChanged();
         }

         this.updateMenuVisibility(false, true, false);
         return true;
      }

      // Clears every item's selection and hides delete but keeps the adapter selectable, so the
      // menu returns to Select all.
      if (itemId == R.id.action_deselect_all) {
         ((NotificationsActivityBinding)this.getRootBinding()).deleteButton.setVisibility(View.GONE);
         ArrayList list = this.notifications;
         Intrinsics.checkNotNull(list);
         Iterator iterator = list.iterator();
         Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

         while(iterator.hasNext()) {
            Object element = iterator.next();
            Intrinsics.checkNotNullExpressionValue(element, "next(...)");
            ((NotificationData)element).setSelected(false);
         }

         RecyclerAdapterBase baseAdapter = this.adapter;
         Intrinsics.checkNotNull(baseAdapter);
         baseAdapter.notifyDataSetChanged();
         this.updateMenuVisibility(false, true, false);
         return true;
      }

      // Unhandled items fall back to the default handling.
      return super.onOptionsItemSelected(item);
   }
}
