/*
 * Shows in a list the payment methods passed in the launching intent and hands the adapter's list
 * back as the activity result. initViews reads the "payment_methods" extra, builds the adapter
 * with the payment controller from createViewModel, and attaches it to the recycler view.
 * setResult(View) returns the adapter's data under the same key and finishes.
 */
package com.ixrilix.modules.cart.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

import java.util.ArrayList;

import garteto.PharmacyListAdapter;
import garteto.LazyValue;
import garteto.BaseActivity;
import garteto.NullChecks;
import garteto.PaymentController;
import garteto.RecyclerViewBinding;
import garteto.LazyProvider;
import garteto.ViewModelBase;

public final class PaymentMethodListActivity extends BaseActivity {
    public static final int DEFAULT_PAYMENT_STATE = 0;
    public PharmacyListAdapter adapter;
    public ArrayList paymentMethods;

    // The payment view model of the activity's store (LazyProvider kind 17, as cart.ui's screen
    // has it); BaseActivity asks no screen for a view model, initViews does.
    public final ViewModelBase createViewModel() {
        // Each call wraps a new LazyValue around a new provider and casts the result, throwing
        // ClassCastException if it is not a PaymentController.
        return (PaymentController) new LazyValue(new LazyProvider(17, this)).getValue();
    }

    @Override // garteto.BaseActivity
    public final int getLayoutResId() {
        return R.layout.activity_payment_method;
    }

    @Override // garteto.BaseActivity
    public final String getToolbarTitle() {
        String string = getString(R.string.change_payment_method);
        NullChecks.checkExpressionNotNull(string, "getString(...)");
        return string;
    }

    @Override // garteto.BaseActivity
    public final void initViews() {
        // Without an intent or the extra, paymentMethods stays or becomes null and reaches the
        // adapter as null.
        if (getIntent() != null) {
            this.paymentMethods = getIntent().getParcelableArrayListExtra("payment_methods");
        }
        this.adapter = new PharmacyListAdapter(4, this, (PaymentController) createViewModel(), this.paymentMethods);
        // Must come before setAdapter, because RecyclerView.Adapter throws IllegalStateException
        // if stable ids change once it has observers.
        this.adapter.setHasStableIds(true);
        ((RecyclerViewBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerViewBinding) getBinding()).recyclerView.getItemAnimator();
        NullChecks.checkNotNull(itemAnimator);
        // A zero change duration makes item updates redraw in place without the default crossfade.
        itemAnimator.setChangeDuration(0L);
        ((RecyclerViewBinding) getBinding()).recyclerView.setAdapter(this.adapter);
    }

    @Override // garteto.BaseActivity
    public final void initData() {
    }

    public final void setResult(View view) {
        Intent intent = new Intent();
        PharmacyListAdapter methodAdapter = this.adapter;
        NullChecks.checkNotNull(methodAdapter);
        // The key matches the input extra, so the caller reads the edited list from the same key
        // it used for the original.
        intent.putExtra("payment_methods", (ArrayList) methodAdapter.data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override // garteto.BaseActivity
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
