/*
 * Runs the order review screen. It binds a SubmitOrderViewModel to the layout and lists pharmacies
 * through a PharmacyListAdapter. It shows the copay passed in the launching intent and lets the
 * user change or add a shipping address or payment method. initViews wires the views and launches
 * the view model's loading tasks, and initData attaches observers to live data in this view model
 * and in the auto-refill view model. The four change and add handlers open child screens for a
 * result, and onActivityResult feeds what returns into the view model, which reloads through
 * coroutines in its own scope.
 */
package com.ixrilix.modules.cart.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilix.modules.cart.network.response.OrderCart;
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel;
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;
import com.ixrilix.modules.useraccount.views.activities.AddressActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import garteto.AddPaymentViewModel;
import garteto.AutoRefillViewModel;
import garteto.BaseActivity;
import garteto.ClickActionListener2;
import garteto.CollectionUtils;
import garteto.CommonUtils;
import kotlinx.coroutines.CoroutineScope;
import garteto.CoroutineLauncher;
import garteto.CoroutineTask;
import garteto.CoroutineTaskLambda;
import garteto.PharmacyListAdapter;
import kotlin.jvm.internal.Intrinsics;
import garteto.SubmitOrderLazyInitializer;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.AppContext;
import garteto.LiveData;
import garteto.LiveDataObserver;
import garteto.ValueHolder5;
import garteto.PriceTextUpdater;
import garteto.PriorAuthFormBinding;
import garteto.PriorAuthFormBindingImpl;
import garteto.MessagePresenter;
import garteto.ResultHandler;
import garteto.ResultUtils;
import garteto.SubmitOrderCoroutine;
import garteto.SubmitOrderHandler;
import garteto.SubmitOrderResultHolder;
import garteto.SubmitOrderViewModel;
import garteto.SuspendTaskLambda;
import garteto.ViewModelScope;

public final class SubmitOrderActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Card details returned by the add-card screen under request 204; stays null when that result
     * carries no extras.
     */
    public AddPaymentRequestModel newPaymentModel;
    /**
     * Set true after a new card is added and false after a list selection; paymentMethodsChanged
     * always holds the opposite value, and only onActivityResult writes either flag in this class.
     */
    public boolean newCardAdded;
    public boolean paymentMethodsChanged;
    /**
     * Each delegate holds a kotlin.Lazy typed as Object; the getters cast it and call getValue,
     * which runs the initializer on first access only.
     */
    public final Object orderViewModel$delegate;
    public final Object sessionViewModel$delegate;
    public PharmacyListAdapter orderAdapter;
    public final Object paymentViewModel$delegate;
    public final Object tracker$delegate;
    public final Object addressViewModel$delegate;

    public SubmitOrderActivity() {
        // NONE mode skips locking, so concurrent first reads from several threads could each run
        // an initializer; only the tracker uses SYNCHRONIZED.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        sessionViewModel$delegate = LazyKt.lazy(mode, new SubmitOrderLazyInitializer(this, 1));
        orderViewModel$delegate = LazyKt.lazy(mode, new SubmitOrderLazyInitializer(this, 2));
        paymentViewModel$delegate = LazyKt.lazy(mode, new SubmitOrderLazyInitializer(this, 3));
        tracker$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SubmitOrderLazyInitializer(this, 0));
        addressViewModel$delegate = LazyKt.lazy(mode, new SubmitOrderLazyInitializer(this, 4));
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_submit_order;
    }

    @Override
    public final void onEarlySetup() {
    }

    @Override
    public final void initViews() {
        PriorAuthFormBinding binding = (PriorAuthFormBinding) this.getRootBinding();
        SubmitOrderViewModel boundViewModel = this.getViewModel();
        PriorAuthFormBindingImpl bindingImpl = (PriorAuthFormBindingImpl) binding;
        // Bind the view model to the layout and schedule a rebind
        bindingImpl.viewModel = boundViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(145);
        bindingImpl.requestRebind();
        // The adapter gets the view model as well as the activity; the RecyclerView also needs a
        // LinearLayoutManager, or it lays out no rows.
        this.orderAdapter = new PharmacyListAdapter(this, this.getViewModel());
        ((PriorAuthFormBinding) this.getRootBinding()).dropdownField.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((PriorAuthFormBinding) this.getRootBinding()).dropdownField.recyclerView.setAdapter(this.orderAdapter);
        SubmitOrderViewModel viewModel = this.getViewModel();
        viewModel.getClass();
        CoroutineScope scope = ViewModelScope.scopeOf(viewModel);
        // Launches a task in the view model's own scope; onActivityResult builds and launches the
        // same task again after a new address is returned.
        CoroutineLauncher.launch(scope, null, null, new CoroutineTask(viewModel, null, 25), 3);
        kotlin.Lazy paymentViewModelLazy = (kotlin.Lazy) this.paymentViewModel$delegate;
        ((AddPaymentViewModel) paymentViewModelLazy.getValue()).startTokenRequest();
        viewModel = this.getViewModel();
        viewModel.getClass();
        CoroutineLauncher.launch(ViewModelScope.scopeOf(viewModel), null, null, new CoroutineTaskLambda(viewModel, null, 7), 3);
        this.setAppLabel("SUBMIT ORDER SCREEN");
        ((PriorAuthFormBinding) this.getRootBinding()).submitButton.setOnClickListener(new ClickActionListener2(23, this));
        // Cart and copay are read only when an order_cart extra is present; otherwise copayAmount
        // keeps whatever the view model already holds.
        if (this.getIntent() != null && this.getIntent().getParcelableExtra("order_cart") != null) {
            this.getViewModel().orderCart = (OrderCart) this.getIntent().getParcelableExtra("order_cart");
            SubmitOrderViewModel cartViewModel = this.getViewModel();
            String coPay = this.getIntent().getStringExtra("CO_PAY");
            // A missing CO_PAY extra gives a null copay; a non-numeric one makes parseDouble throw
            // NumberFormatException.
            Double copayAmount = coPay != null ? Double.valueOf(Double.parseDouble(coPay)) : null;
            cartViewModel.copayAmount = copayAmount;
        }

        // Example: CO_PAY "12.5" parses to 12.5, goes through CommonUtils.formatAmount and is
        // inserted into the value_with_doller pattern; a null copay shows pricing_unavailable at
        // 16sp instead.
        Number copay = this.getViewModel().copayAmount;
        if (copay != null) {
            double amount = copay.doubleValue();
            TextView titleText = ((PriorAuthFormBinding) this.getRootBinding()).titleText;
            String format = this.getString(com.ixrilix.cpp.R.string.value_with_doller);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            titleText.setText((CharSequence) String.format(format, Arrays.copyOf(new Object[]{CommonUtils.formatAmount(Double.valueOf(amount))}, 1)));
        } else {
            ((PriorAuthFormBinding) this.getRootBinding()).titleText.setText((CharSequence) this.getString(com.ixrilix.cpp.R.string.pricing_unavailable));
            ResultUtils.markUnavailable(((PriorAuthFormBinding) this.getRootBinding()).titleText);
            ((PriorAuthFormBinding) this.getRootBinding()).titleText.setTextSize(16.0F);
        }
    }

    @Override
    public final void initData() {
        // Both coroutines run in the activity's lifecycle scope, unlike the view model tasks
        // launched in initViews.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new SubmitOrderCoroutine(this, null, 1), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new SubmitOrderCoroutine(this, null, 3), 3);
        SubmitOrderViewModel viewModel = this.getViewModel();
        // Creates the result holder on first use so there is something to observe; responseHolder
        // and onCancelRefill follow the same create-then-observe pattern.
        if (viewModel.result == null) {
            viewModel.result = new ValueHolder5();
        }
        LiveData result = viewModel.result;
        if (result != null) {
            SubmitOrderHandler resultHandler = new SubmitOrderHandler(this, 0);
            result.observe(this, new LiveDataObserver(resultHandler, 26));
        }
        MessagePresenter recompositionScope = this.getViewModel().getPresenter();
        // Price text updates are registered only when the view model exposes the shipping
        // selection.
        if (recompositionScope != null) {
            recompositionScope.addOnPropertyChangedCallback(new PriceTextUpdater(this));
        }
        SubmitOrderViewModel addressViewModel = this.getViewModel();
        if (addressViewModel.responseHolder == null) {
            addressViewModel.responseHolder = new SubmitOrderResultHolder();
        }
        LiveData addressLiveData = addressViewModel.responseHolder;
        if (addressLiveData != null) {
            addressLiveData.observe(this, new ResultHandler(this, 3));
        }
        kotlin.Lazy sessionViewModelLazy = (kotlin.Lazy) this.sessionViewModel$delegate;
        // The session delegate yields an AutoRefillViewModel; its onCancelRefill holder is created
        // if absent, then checked non-null before observing.
        AutoRefillViewModel autoRefillViewModel = (AutoRefillViewModel) sessionViewModelLazy.getValue();
        if (autoRefillViewModel.onCancelRefill == null) {
            autoRefillViewModel.onCancelRefill = new ValueHolder5();
        }
        LiveData onCancelRefill = autoRefillViewModel.onCancelRefill;
        Intrinsics.checkNotNull(onCancelRefill);
        SubmitOrderHandler cancelHandler = new SubmitOrderHandler(this, 1);
        onCancelRefill.observe(this, new LiveDataObserver(cancelHandler, 26));
    }

    public final AutoRefillViewModel getSessionViewModel() {
        return (AutoRefillViewModel) ((kotlin.Lazy) this.sessionViewModel$delegate).getValue();
    }

    public final AddPaymentViewModel getPaymentViewModel() {
        return (AddPaymentViewModel) ((kotlin.Lazy) this.paymentViewModel$delegate).getValue();
    }

    public final SubmitOrderViewModel getViewModel() {
        kotlin.Lazy viewModelLazy = (kotlin.Lazy) this.orderViewModel$delegate;
        return (SubmitOrderViewModel) viewModelLazy.getValue();
    }

    @Override
    public final String getToolbarTitle() {
        String title = this.getString(com.ixrilix.cpp.R.string.submit_order);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    public final void onShippingAddressChangeClicked(View view) {
        // The analytics event is sent before navigating and is tagged with this screen's label.
        BaseActivity.trackEvent(this, "change_address_cta", null, "SUBMIT ORDER SCREEN", 2);
        ArrayList addressList = null;
        Intent intent = new Intent(this, ShippingAddressListActivity.class);
        // The current list is copied into an ArrayList because putParcelableArrayListExtra takes
        // that type; if the view model has no list yet, a null extra is sent.
        List addresses = (List) this.getViewModel().addressList().getValue();
        if (addresses != null) {
            addressList = new ArrayList<>();
            CollectionUtils.copyInto(addresses, addressList);
        }

        intent.putParcelableArrayListExtra("address_list", addressList);
        // The chosen addresses come back in onActivityResult under request code 100.
        this.startActivityForResult(intent, 100);
    }

    public final void onPaymentMethodChangeClicked(View view) {
        BaseActivity.trackEvent(this, "change_payment_cta", null, "SUBMIT ORDER SCREEN", 2);
        ArrayList paymentList = null;
        Intent intent = new Intent(this, PaymentMethodListActivity.class);
        // Same copy as for addresses; the edited list comes back under request code 200.
        List paymentMethods = (List) this.getViewModel().paymentMethods().getValue();
        if (paymentMethods != null) {
            paymentList = new ArrayList<>();
            CollectionUtils.copyInto(paymentMethods, paymentList);
        }

        intent.putParcelableArrayListExtra("payment_methods", paymentList);
        this.startActivityForResult(intent, 200);
    }

    public final void addShippingAddress(View view) {
        BaseActivity.trackEvent(this, "add_shipping_address_cta", null, "SUBMIT ORDER SCREEN", 2);
        Intent intent = new Intent(this, AddressActivity.class);
        Bundle bundle = new Bundle();
        // CHANGE_TYPE "new" and origin "submit_order" go to AddressActivity as extras; its result
        // is matched on request code 201.
        bundle.putString("CHANGE_TYPE", "new");
        bundle.putString("origin", "submit_order");
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 201);
    }

    public final void addPaymentMethod(View view) {
        BaseActivity.trackEvent(this, "add_payment_method_cta", null, "SUBMIT ORDER SCREEN", 2);
        Intent intent = new Intent(this, AddPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("change_state", "add_new_card");
        bundle.putString("origin", "submit_order");
        intent.putExtras(bundle);
        // Handled in onActivityResult only when the result code is also 204.
        this.startActivityForResult(intent, 204);
    }

    // Request codes: 100 address list, 200 payment list, 201 new address, 204 new card
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String addressGuid = null;
        // Results from the list screens (100, 200) are accepted only with RESULT_OK (-1) and
        // non-null data.
        if (data != null && -1 == resultCode) {
            if (requestCode == 100) {
                SubmitOrderViewModel viewModel = this.getViewModel();
                ArrayList addressItems = data.getParcelableArrayListExtra("address_items");
                viewModel.getClass();
                // Returned address items go to a view model coroutine rather than being set
                // directly.
                CoroutineLauncher.launch(ViewModelScope.scopeOf(viewModel), null, null, new SuspendTaskLambda(viewModel, addressItems, null, 26), 3);
            } else if (requestCode == 200) {
                this.paymentMethodsChanged = true;
                this.newCardAdded = false;
                ArrayList paymentMethods = data.getParcelableArrayListExtra("payment_methods");
                // Setting paymentMethodsInput first lets getSelectedPaymentMethod read the
                // returned list; the selected card is then marked and drawn into the payment row
                // with its icon.
                this.getViewModel().paymentMethodsInput.setValue(paymentMethods);
                PaymentMethodsModel selectedMethod = this.getViewModel().getSelectedPaymentMethod();
                if (selectedMethod != null) {
                    selectedMethod.setSelected(true);
                    ((PriorAuthFormBinding) this.getRootBinding()).inputField.bind(selectedMethod);
                    ((PriorAuthFormBinding) this.getRootBinding()).inputField.cardIconView.setImageResource(this.getViewModel().getPaymentIcon(selectedMethod));
                    ImageView fsaIconView = ((PriorAuthFormBinding) this.getRootBinding()).inputField.fsaIconView;
                    SubmitOrderViewModel viewModel = this.getViewModel();
                    viewModel.getClass();
                    // A selected method whose FSA flag is null fails this check and throws; true
                    // shows the FSA icon, and false hides it with GONE.
                    Intrinsics.checkNotNull(selectedMethod.getFsaCard());
                    fsaIconView.setVisibility(selectedMethod.getFsaCard().booleanValue() ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Add-address and add-card results match on a result code equal to the request code, not
        // RESULT_OK; for example, requestCode 201 with resultCode -1 enters no branch and changes
        // nothing.
        if (resultCode == 201 && requestCode == 201 && data != null) {
            AddAddressRequestModel newAddressModel = (AddAddressRequestModel) data.getParcelableExtra("new_address");
            AddAddressRequestModel addedAddress = (AddAddressRequestModel) data.getParcelableExtra("new_address");
            if (addedAddress != null) {
                // addressGuid stays null when the new_address extra is missing, and that null is
                // still written to addressGuidInput before the reload task runs.
                addressGuid = addedAddress.getAddressGuid();
            }

            this.getViewModel().addressGuidInput.setValue(addressGuid);
            SubmitOrderViewModel viewModel = this.getViewModel();
            viewModel.getClass();
            CoroutineLauncher.launch(ViewModelScope.scopeOf(viewModel), null, null, new CoroutineTask(viewModel, null, 25), 3);
        }

        if (resultCode == 204 && requestCode == 204 && data != null) {
            // Flags are set opposite to the list-selection branch; a data intent without extras
            // leaves newPaymentModel null.
            this.paymentMethodsChanged = false;
            this.newCardAdded = true;
            Bundle extras = data.getExtras();
            this.newPaymentModel = extras != null ? (AddPaymentRequestModel) extras.getParcelable("payment_model") : null;
            ((AddPaymentViewModel) ((kotlin.Lazy) this.paymentViewModel$delegate).getValue()).startTokenRequest();
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishes before delegating, so up navigation closes this screen directly.
        this.finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Share, cart and notification actions are hidden whenever the menu contains them;
        // returning true keeps the menu shown.
        if (menu != null) {
            MenuItem shareItem = menu.findItem(com.ixrilix.cpp.R.id.action_share);
            if (shareItem != null) {
                shareItem.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem cartItem = menu.findItem(com.ixrilix.cpp.R.id.action_cart);
            if (cartItem != null) {
                cartItem.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem notificationItem = menu.findItem(com.ixrilix.cpp.R.id.action_notification);
            if (notificationItem != null) {
                notificationItem.setVisible(false);
            }
        }

        return true;
    }

    @Override
    public final void onBackPressed() {
        // Finishes without calling super.
        this.finish();
    }
}
