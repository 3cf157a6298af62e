/*
 * Shows the addresses passed in under address_list in a MultiLayoutAdapter. When setResult(View)
 * runs, it logs an apply_cta event for CHANGE ADDRESS SCREEN, returns the adapter's source list
 * under address_items with RESULT_OK, and finishes. The input and output keys differ, so a caller
 * has to read address_items, not address_list.
 */
package com.ixrilix.modules.cart.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import garteto.ActivityShippingAddressListBinding;
import garteto.BaseActivity;
import garteto.MultiLayoutAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ShippingAddressListActivity extends BaseActivity {
    public ArrayList addresses;
    public MultiLayoutAdapter addressAdapter;

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_shipping_address_list;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(com.ixrilix.cpp.R.string.change_shipping_address);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void initViews() {
        if (getIntent() != null) {
            // Stays null if there is no intent or no address_list extra; the adapter receives it
            // unchanged.
            this.addresses = getIntent().getParcelableArrayListExtra("address_list");
        }
        MultiLayoutAdapter adapter = new MultiLayoutAdapter(this, (ArrayList<com.ixrilix.modules.cart.network.response.AddressItem>) this.addresses);
        this.addressAdapter = adapter;
        // Notified before the layout manager and the adapter are attached to the recycler view.
        adapter.notifyDataSetChanged();
        ((ActivityShippingAddressListBinding) getRootBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = ((ActivityShippingAddressListBinding) getRootBinding()).recyclerView.getItemAnimator();
        Intrinsics.checkNotNull(itemAnimator);
        // Removes the change animation on item updates; checkNotNull above throws if the recycler
        // view has no animator.
        itemAnimator.setChangeDuration(0L);
        ((ActivityShippingAddressListBinding) getRootBinding()).recyclerView.setAdapter(this.addressAdapter);
    }

    @Override
    public final void initData() {}

    public final void setResult(View v) {
        BaseActivity.trackEvent(this, "apply_cta", null, "CHANGE ADDRESS SCREEN", 2);
        Intent intent = new Intent();
        MultiLayoutAdapter adapter = this.addressAdapter;
        Intrinsics.checkNotNull(adapter);
        // The list sent back comes from the adapter's source, not from the addresses field.
        intent.putExtra("address_items", (ArrayList) adapter.getSource());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Calls onBackPressed before the super call; this path sets no RESULT_OK itself.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
