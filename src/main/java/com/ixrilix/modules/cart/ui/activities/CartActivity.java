/*
 * Shows the items of an order cart and keeps one row in step with results that come back for
 * request code 100. When it closes, it reports deletions or an auto-refill change to its caller.
 * View models and helpers are created on first use through Lazy holders built in the constructor.
 * onActivityResult either flips one prescription's auto-refill flag and stores the new list
 * through submitCartItems, or only redraws a row; both paths go through refreshItemAt.
 * onBackPressed turns deletedRxIds or autoRefillChanged into result extras before finishing.
 */
package com.ixrilix.modules.cart.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import android.view.View;
import com.ixrilix.modules.cart.network.response.OrderCartData;
import com.ixrilix.modules.cart.network.response.OrderCartDetail;

import java.util.ArrayList;
import java.util.List;

import garteto.AutoRefillViewModel;
import garteto.BaseActivity;
import garteto.BaseBinding;
import garteto.CartDialogContext;
import garteto.CartItemHolder;
import garteto.ClickHandler2;
import garteto.CoPayCalculator;
import garteto.Prescription2;
import garteto.ManageAutoRefill2;
import garteto.PasswordChangeState;
import garteto.PrescriptionFilterViewModel;
import garteto.PrescriptionViewModel;
import garteto.RefillStatusUtils;
import garteto.RegistryConstructorParam;
import garteto.PrescriptionRepository2;
import garteto.CoroutineLauncher;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.CollectionUtils;
import garteto.CartStateCollector;
import garteto.AppContext;
import garteto.CartLazyInitializer;
import garteto.LazyKt;
import kotlin.Lazy;

public final class CartActivity extends BaseActivity {
    /**
     * Holds the items list that refreshItemAt replaces as a whole. checkNotNull throws there if
     * the adapter is still null.
     */
    public CartDialogContext cartAdapter;
    public OrderCartData cartData;
    public final Object cartItemsState;
    public final Object refreshHandler;
    public final Object cartViewModel;
    public final Object orderSummaryViewModel;
    public final Object cartSettings;
    public final Object patientDetails;
    /**
     * Created empty in initViews. A non-empty list at back press is returned under deleted_rxs and
     * takes precedence over autoRefillChanged.
     */
    public ArrayList deletedRxIds;
    /**
     * Set on every RESULT_OK for request 100, even when the intent is null. It is reported as
     * is_auto_refill_status_change only when no deletions are pending.
     */
    public boolean autoRefillChanged;

    public static final int DEFAULT_INDEX = 0;

    public CartActivity() {
        // NONE does no locking on first access, unlike the SYNCHRONIZED mode used for the last two
        // holders.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Each holder is read later through Lazy.getValue(). The CartLazyInitializer kind tells the
        // providers apart.
        this.cartItemsState = LazyKt.lazy(mode, new CartLazyInitializer(this, 2));
        this.refreshHandler = LazyKt.lazy(mode, new CartLazyInitializer(this, 3));
        this.cartViewModel = LazyKt.lazy(mode, new CartLazyInitializer(this, 4));
        this.orderSummaryViewModel = LazyKt.lazy(mode, new CartLazyInitializer(this, 5));
        LazyThreadSafetyMode syncMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.cartSettings = LazyKt.lazy(syncMode, new CartLazyInitializer(this, 0));
        this.patientDetails = LazyKt.lazy(syncMode, new CartLazyInitializer(this, 1));
    }

    /**
     * Builds one fresh holder from the detail at index, then rebuilds the adapter's list so every
     * holder whose rxId equals rxId is replaced by it, and notifies only row index.
     * RegistryConstructorParam.toCartItem takes the patientDetails state, the current items of the
     * cartItemsState view model and the refill view model. In the RESULT_OK path, onActivityResult
     * stores the updated list through submitCartItems before calling here, so toCartItem sees the
     * new items.
     */
    public static void refreshItemAt(CartActivity activity, int index, String rxId) {
        CartDialogContext adapter = activity.cartAdapter;
        Intrinsics.checkNotNull(adapter);
        OrderCartDetail detail = ((CartItemHolder) adapter.items.get(index)).orderCartDetail;
        CartItemHolder newHolder;
        if (detail != null) {
            PasswordChangeState passwordState = (PasswordChangeState) ((Lazy) activity.patientDetails).getValue();
            List cartItems = ((PrescriptionViewModel) ((Lazy) activity.cartItemsState).getValue()).getItems();
            Intrinsics.checkNotNull(cartItems);
            AutoRefillViewModel refillViewModel = activity.getRefillViewModel();
            newHolder = RegistryConstructorParam.toCartItem(detail, passwordState, (ArrayList) cartItems, refillViewModel);
        } else {
            newHolder = null;
        }
        CartDialogContext adapter2 = activity.cartAdapter;
        Intrinsics.checkNotNull(adapter2);
        ArrayList items = adapter2.items;
        // A new list is built instead of editing items in place, then assigned to the adapter once
        // complete. Holders with other rxIds keep their original objects and positions.
        ArrayList updatedItems = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(items, 10));
        int size = items.size();
        int index2 = 0;
        while (index2 < size) {
            Object o = items.get(index2);
            index2++;
            CartItemHolder holder = (CartItemHolder) o;
            OrderCartDetail holderDetail = holder.orderCartDetail;
            // A holder with no detail is compared as a null rxId.
            if (Intrinsics.areEqual(holderDetail != null ? holderDetail.getRxId() : null, rxId)) {
                Intrinsics.checkNotNull(newHolder);
                holder = newHolder;
            }
            updatedItems.add(holder);
        }
        CartDialogContext adapter3 = activity.cartAdapter;
        Intrinsics.checkNotNull(adapter3);
        adapter3.items = updatedItems;
        // Only the row at index is redrawn, after the whole list has been swapped.
        adapter3.notifyItemChanged(index);
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_cart;
    }

    @Override
    public final String getToolbarTitle() {
        return "";
    }

    @Override
    public final void initViews() {
        BaseBinding binding = (BaseBinding) getRootBinding();
        // Called only to create the order summary view model through its Lazy holder.
        getCartSummaryViewModel();
        // Throws if getRootBinding returned null, before deletedRxIds is created.
        binding.getClass();
        this.deletedRxIds = new ArrayList<>();
        setAppLabel("CART SCREEN");
    }

    @Override
    public final void initData() {
        // Starts two coroutines in the scope from AppContext.getLifecycleScope(this); they differ
        // only in the CartStateCollector kind, 1 then 3.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new CartStateCollector(this, null, 1), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new CartStateCollector(this, null, 3), 3);
    }

    @Override
    public final void onPostSetup() {
        ((BaseBinding) getRootBinding()).button.setOnClickListener(new ClickHandler2(6, this));
    }

    public final AutoRefillViewModel getRefillViewModel() {
        return (AutoRefillViewModel) ((Lazy) this.cartViewModel).getValue();
    }

    public final CoPayCalculator getCartSummaryViewModel() {
        return (CoPayCalculator) ((Lazy) this.orderSummaryViewModel).getValue();
    }

    /**
     * Leaves only the subtitle visible and hides the list, helper text, caption and title. It also
     * disables the button, so the listener set in onPostSetup gets no clicks until the button is
     * enabled again.
     */
    public final void showLoadingState() {
        ((BaseBinding) getRootBinding()).subtitle.setVisibility(View.VISIBLE);
        ((BaseBinding) getRootBinding()).recyclerView.setVisibility(View.GONE);
        ((BaseBinding) getRootBinding()).helperText.setVisibility(View.GONE);
        ((BaseBinding) getRootBinding()).caption.setVisibility(View.GONE);
        ((BaseBinding) getRootBinding()).title.setVisibility(View.GONE);
        ((BaseBinding) getRootBinding()).button.setEnabled(false);
    }

    /**
     * Stores the list in the view model that refreshItemAt reads its items from, then calls
     * refresh on the filter view model.
     */
    public final void submitCartItems(List items) {
        ((PrescriptionViewModel) ((Lazy) this.cartItemsState).getValue()).storeItems(items);
        ((PrescriptionFilterViewModel) ((Lazy) this.refreshHandler).getValue()).refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes stop after the super call. For request 100, result codes other than
        // RESULT_OK and RESULT_CANCELED are ignored, and RESULT_CANCELED is handled only when an
        // intent is present.
        if (requestCode == 100) {
            String selectedRxId = null;
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED && intent != null) {
                    // The row comes from the position extra, or -1 when the extra is absent. rxId
                    // stays null if the adapter, its list, the holder or its detail is missing.
                    int position = intent.getIntExtra("position", -1);
                    CartDialogContext cartAdapter = this.cartAdapter;
                    if (cartAdapter != null) {
                        ArrayList items = cartAdapter.items;
                        if (items != null) {
                            CartItemHolder holder = (CartItemHolder) items.get(position);
                            if (holder != null) {
                                OrderCartDetail detail = holder.orderCartDetail;
                                if (detail != null) {
                                    selectedRxId = detail.getRxId();
                                }
                            }
                        }
                    }
                    // No list change on this path: the row is rebuilt from the current items, so
                    // it shows the item as it now stands.
                    refreshItemAt(this, position, selectedRxId);
                    return;
                }
            } else {
                // The auto-refill status was changed: toggle it locally and refresh the item
                this.autoRefillChanged = true;
                if (intent != null) {
                    int position = intent.getIntExtra("position", -1);
                    CartDialogContext cartAdapter = this.cartAdapter;
                    ArrayList items;
                    CartItemHolder holder;
                    OrderCartDetail detail;
                    String rxId;
                    // Same lookup as the RESULT_CANCELED path, folded into one condition. rxId is
                    // null unless the adapter, list, holder and detail all exist.
                    if (cartAdapter != null && (items = cartAdapter.items) != null && (holder = (CartItemHolder) items.get(position)) != null && (detail = holder.orderCartDetail) != null) {
                        rxId = detail.getRxId();
                    } else {
                        rxId = null;
                    }
                    AutoRefillViewModel refillViewModel = getRefillViewModel();
                    refillViewModel.getClass();
                    // The list to edit comes from the refill view model's repository. If that list
                    // or its converted form is null, neither the items nor the row are updated,
                    // though autoRefillChanged is already true.
                    List prescriptions = ((PrescriptionRepository2) refillViewModel.cartRepository).getAnnouncements();
                    if (prescriptions != null) {
                        ArrayList list1 = RefillStatusUtils.toPrescriptionList(prescriptions);
                        if (list1 != null) {
                            ArrayList updated = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list1, 10));
                            int size = list1.size();
                            int index = 0;
                            while (index < size) {
                                Object o = list1.get(index);
                                index++;
                                Prescription2 prescription = (Prescription2) o;
                                if (Intrinsics.areEqual(prescription.rxId, rxId)) {
                                    ManageAutoRefill2 autoRefill = prescription.manageAutoRefill;
                                    // Flips only the auto-refill flag. For example, a prescription
                                    // with rxId A and enabled true becomes a copy with enabled
                                    // false, and a null manageAutoRefill stays null. Every
                                    // prescription with a matching rxId is flipped; all others
                                    // pass through unchanged.
                                    prescription = Prescription2.copy(prescription, null, null, false, null, null, autoRefill != null ? ManageAutoRefill2.copy(autoRefill, !autoRefill.enabled) : null, false, false, false, -1, 2088959);
                                }
                                updated.add(prescription);
                            }
                            // The flipped list is stored before refreshItemAt, so the rebuilt row
                            // reads the new auto-refill state.
                            submitCartItems(updated);
                            refreshItemAt(this, position, rxId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ArrayList deletedRxIds = this.deletedRxIds;
        // When both deletions and an auto-refill change exist, only deleted_rxs is sent. With
        // neither, no result is set before finish.
        if (deletedRxIds != null && !deletedRxIds.isEmpty()) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("deleted_rxs", this.deletedRxIds);
            setResult(Activity.RESULT_OK, intent);
        } else if (this.autoRefillChanged) {
            Intent intent = new Intent();
            intent.putExtra("is_auto_refill_status_change", true);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Looks up the share, cart and notification items one by one and hides each only if the
        // menu has it. Returning true keeps the menu shown.
        if (menu != null) {
            MenuItem menuItem = menu.findItem(com.ixrilix.cpp.R.id.action_share);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem menuItem = menu.findItem(com.ixrilix.cpp.R.id.action_cart);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem menuItem = menu.findItem(com.ixrilix.cpp.R.id.action_notification);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Runs onBackPressed first so the same result extras are set before super.onSupportNavigateUp().
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
