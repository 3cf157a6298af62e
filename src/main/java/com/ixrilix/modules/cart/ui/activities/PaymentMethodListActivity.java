/*
 * Shows a list of payment methods passed in under the payment_methods extra and returns the
 * adapter's data under the same key. initViews reads the list, builds a PharmacyListAdapter of
 * kind 4 with a lazily created PaymentController, and attaches it to the recycler view.
 * setResult(View) then sends the data back with RESULT_OK and finishes.
 */
package com.ixrilix.modules.cart.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import garteto.BaseActivity;
import garteto.PharmacyListAdapter;
import garteto.LazyProvider;
import garteto.PaymentController;
import garteto.RecyclerViewBinding;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyKt;
import kotlin.Lazy;

public final class PaymentMethodListActivity extends BaseActivity {
    public PharmacyListAdapter paymentMethodAdapter;
    /**
     * Null when the activity has no intent or the extra is absent. It is passed to the adapter as
     * is.
     */
    public ArrayList paymentMethods;
    public final Object paymentViewModel;

    public PaymentMethodListActivity() {
        // NONE does no locking; the PaymentController is created on its first read in initViews.
        this.paymentViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(17, this));
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_payment_method;
    }

    @Override
    public final String getToolbarTitle() {
        String title = getString(com.ixrilix.cpp.R.string.change_payment_method);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void initViews() {
        if (getIntent() != null) {
            this.paymentMethods = getIntent().getParcelableArrayListExtra("payment_methods");
        }
        PharmacyListAdapter adapter = new PharmacyListAdapter(4, this, (PaymentController) ((Lazy) this.paymentViewModel).getValue(), this.paymentMethods);
        this.paymentMethodAdapter = adapter;
        // Stable ids let the recycler view match item views to their ids across data changes.
        adapter.setHasStableIds(true);
        ((RecyclerViewBinding) getRootBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerViewBinding) getRootBinding()).recyclerView.getItemAnimator();
        Intrinsics.checkNotNull(itemAnimator);
        // Requires an item animator to be present; its change duration is set to 0 before the
        // adapter is attached.
        itemAnimator.setChangeDuration(0L);
        ((RecyclerViewBinding) getRootBinding()).recyclerView.setAdapter(this.paymentMethodAdapter);
    }

    @Override
    public final void initData() {}

    public final void setResult(View v) {
        Intent intent = new Intent();
        PharmacyListAdapter adapter = this.paymentMethodAdapter;
        Intrinsics.checkNotNull(adapter);
        // Sends adapter.data, not the paymentMethods field, under the same key that initViews
        // reads.
        intent.putExtra("payment_methods", (ArrayList) adapter.data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Calls onBackPressed before the super call; this method sets no result itself.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
