/*
 * Shows the detail screen for one order passed in the intent under the "order" extra. initViews
 * reads that extra twice, once into the activity field and once into the lazily created view
 * model. It then puts the view model's copy on the data binding, formats the order-number header,
 * switches between the prescription list and the count view, and shows or colours sections by
 * status text. initData attaches an observer to the view model's live data, and onPostSetup wires
 * the label click. Every view model access goes through getViewModel, which returns the one
 * instance built on first use.
 */
package com.ixrilix.modules.orders.views.activities;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.orders.network.response.OrderHistory;
import com.ixrilix.modules.orders.network.response.Prescription;

import java.util.ArrayList;
import java.util.Arrays;

import garteto.BindingActivity;
import garteto.LazyProvider;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.LiveDataObserver;
import garteto.StringsKt;
import garteto.ShippingTrackingHolder;
import garteto.OrderHistoryItemBinding;
import garteto.OrderHistoryBinding;
import garteto.ValueHolder5;
import garteto.LiveData;
import garteto.PharmacyListAdapter;
import garteto.ClickActionListener2;
import kotlin.Lazy;
import garteto.CommonUtils2;
import garteto.CallbackDispatcher3;

public final class OrderDetailActivity extends BindingActivity<OrderHistoryItemBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Only the order-number header reads this field; every later step reads the view model's
     * order, which comes from a separate read of the same extra.
     */
    public OrderHistory orderHistory;

    /**
     * Built on the first getViewModel call, and with LazyThreadSafetyMode.NONE there is no
     * locking, so it must be touched from a single thread.
     */
    public final Object viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(10, this));

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.order_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void initViews() {
        OrderHistoryItemBinding rootBinding = getRootBinding();
        // Forces the view model to be created before the intent is read.
        getViewModel();
        rootBinding.getClass();
        // Without an intent nothing is bound and only the app label is set.
        if (getIntent() != null) {
            orderHistory = (OrderHistory) getIntent().getParcelableExtra("order");
            ShippingTrackingHolder viewModel = getViewModel();
            Parcelable parcelableExtra = getIntent().getParcelableExtra("order");
            viewModel.order = (OrderHistory) parcelableExtra;
            OrderHistoryItemBinding binding = getRootBinding();
            OrderHistory model = getViewModel().order;
            // The root binding must be this concrete subclass, or the cast throws
            // ClassCastException.
            OrderHistoryBinding orderHistoryBinding = (OrderHistoryBinding) binding;
            orderHistoryBinding.mOrderHistory = model;
            // The dirty flag is changed while holding the binding's lock, and only then is the
            // change announced and a rebind requested.
            synchronized (orderHistoryBinding) {
                orderHistoryBinding.dirtyFlags |= 4;
            }
            orderHistoryBinding.notifyPropertyChanged(78);
            orderHistoryBinding.requestRebind();
            String orderNumber = null;
            OrderHistory orderHistory = this.orderHistory;
            if (orderHistory != null) {
                orderNumber = orderHistory.getOrderNumber();
            }
            // A null or blank number, such as "  ", is treated as missing and falls to the N/A
            // text.
            if (orderNumber == null || StringsKt.isBlank(orderNumber)) {
                orderNumber = null;
            }
            String str;
            if (orderNumber != null) {
                String string = getString(R.string.order_number);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // For order number "123" the single format argument is "# 123", which is placed
                // into the order_number string.
                str = String.format(string, Arrays.copyOf(new Object[]{"# ".concat(orderNumber)}, 1));
            } else {
                String string2 = getString(R.string.order_number);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                str = String.format(string2, Arrays.copyOf(new Object[]{CommonUtils2.concat("# ", getString(R.string.na_only))}, 1));
            }

            // The formatted header text is passed here.
            getRootBinding().bindStatus(str);
            OrderHistory orderHistory1 = getViewModel().order;
            ArrayList<Prescription> list = orderHistory1 != null ? orderHistory1.getPrescriptions() : null;
            // A missing order or an empty list hides the list and all three dividers and shows
            // countView instead.
            if (list == null || list.isEmpty()) {
                getRootBinding().itemsList.setVisibility(View.GONE);
                getRootBinding().divider1.setVisibility(View.GONE);
                getRootBinding().divider3.setVisibility(View.GONE);
                getRootBinding().divider2.setVisibility(View.GONE);
                getRootBinding().countView.setVisibility(View.VISIBLE);
            } else {
                getRootBinding().countView.setVisibility(View.GONE);
                getRootBinding().itemsList.setVisibility(View.VISIBLE);
                getRootBinding().divider1.setVisibility(View.VISIBLE);
                getRootBinding().divider3.setVisibility(View.GONE);
                getRootBinding().divider2.setVisibility(View.GONE);
                OrderHistory orderHistory2 = getViewModel().order;
                Intrinsics.checkNotNull(orderHistory2);
                // This writes back the same list that was just read from this order.
                orderHistory2.setPrescriptions(list);
                OrderHistory orderHistory3 = getViewModel().order;
                Intrinsics.checkNotNull(orderHistory3);
                // The order's status is handed to the adapter along with the list.
                PharmacyListAdapter pharmacyListAdapter = new PharmacyListAdapter(3, list, this, orderHistory3.getStatus());
                getRootBinding().itemsList.setLayoutManager(new LinearLayoutManager(this));
                getRootBinding().itemsList.setAdapter(pharmacyListAdapter);
            }
            OrderHistory orderHistory4 = getViewModel().order;
            String status = orderHistory4 != null ? orderHistory4.getStatus() : null;
            // A null order or null status throws at this point, even though the list step above
            // tolerated a null order.
            Intrinsics.checkNotNull(status);
            int i;
            // Any status containing "Shipped" makes the title green, and all other statuses make
            // it gray.
            if (StringsKt.contains(status, "Shipped", false)) {
                i = R.color.green;
            } else {
                i = R.color.secondary_gray;
            }

            getRootBinding().titleView.setTextColor(getColor(i));
            OrderHistory orderHistory5 = getViewModel().order;
            String status1 = orderHistory5 != null ? orderHistory5.getStatus() : null;
            Intrinsics.checkNotNull(status1);
            // Statuses containing "Returned" or "Shipped" show detailView and group2. Any other
            // status, for example "Processing", leaves them as the layout set them.
            if (!StringsKt.contains(status1, "Returned", false)) {
                OrderHistory orderHistory6 = getViewModel().order;
                String status2 = orderHistory6 != null ? orderHistory6.getStatus() : null;
                Intrinsics.checkNotNull(status2);
                if (StringsKt.contains(status2, "Shipped", false)) {
                    getRootBinding().detailView.setVisibility(View.VISIBLE);
                    getRootBinding().group2.setVisibility(View.VISIBLE);
                }
            } else {
                getRootBinding().detailView.setVisibility(View.VISIBLE);
                getRootBinding().group2.setVisibility(View.VISIBLE);
            }
            OrderHistory orderHistory7 = getViewModel().order;
            String status3 = orderHistory7 != null ? orderHistory7.getStatus() : null;
            Intrinsics.checkNotNull(status3);
            // Only shipped orders also show group1.
            if (StringsKt.contains(status3, "Shipped", false)) {
                getRootBinding().group1.setVisibility(View.VISIBLE);
            }
        }
        // Runs whether or not an intent was present.
        setAppLabel("ORDER DETAIL SCREEN");
    }

    @Override
    public final void initData() {
        // A holder is created only when the view model has none, so an existing one is reused
        // instead of replaced.
        if (getViewModel().liveData == null) {
            getViewModel().liveData = new ValueHolder5();
        }
        LiveData liveData = getViewModel().liveData;
        if (liveData != null) {
            liveData.observe(this, new LiveDataObserver(new CallbackDispatcher3(24, this), 20));
        }
    }

    @Override
    public final void onPostSetup() {
        // The label click is handed to ClickActionListener2 with this activity.
        getRootBinding().labelView.setOnClickListener(new ClickActionListener2(6, this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The back press happens first, and then the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final ShippingTrackingHolder getViewModel() {
        // Every call returns the same instance, created on the first call.
        return (ShippingTrackingHolder) ((Lazy) viewModelDelegate).getValue();
    }
}
