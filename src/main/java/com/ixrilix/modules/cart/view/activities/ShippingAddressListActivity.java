/*
 * Shows the addresses passed in the launching intent under "address_list". On apply, it logs an
 * analytics event and returns the adapter's source list as the activity result under
 * "address_items". initViews builds the adapter from the intent list and attaches it, and
 * createViewModel supplies the address view model.
 */
package com.ixrilix.modules.cart.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.modules.cart.network.response.AddressItem;

import com.ixrilix.cpp.R;

import java.util.ArrayList;

import garteto.MultiLayoutAdapter;
import garteto.LazyValue;
import garteto.ActivityShippingAddressListBinding;
import garteto.AddressViewModel;
import garteto.ViewModelBase;
import garteto.BaseActivity;
import garteto.NullChecks;
import garteto.ViewModelSupplier;

public final class ShippingAddressListActivity extends BaseActivity {
    public static final int DEFAULT_ADDRESS_STATE = 0;
    public MultiLayoutAdapter adapter;
    public ArrayList addressList;

    // BaseActivity asks no screen for a view model; the address list's model is the app's
    // address view model.
    public final ViewModelBase createViewModel() {
        // Each call builds a new LazyValue around a new supplier and casts the result, throwing
        // ClassCastException if it is not an AddressViewModel.
        return (AddressViewModel) new LazyValue(new ViewModelSupplier(22, this)).getValue();
    }

    @Override // garteto.BaseActivity
    public final int getLayoutResId() {
        return R.layout.activity_shipping_address_list;
    }

    @Override // garteto.BaseActivity
    public final String getToolbarTitle() {
        String string = getString(R.string.change_shipping_address);
        NullChecks.checkExpressionNotNull(string, "getString(...)");
        return string;
    }

    @Override // garteto.BaseActivity
    public final void initViews() {
        if (getIntent() != null) {
            // Without an intent or the extra, addressList stays or becomes null and reaches the
            // adapter as null.
            this.addressList = getIntent().getParcelableArrayListExtra("address_list");
        }
        // The cast is unchecked, so the element type of the list is not verified at this point.
        this.adapter = new MultiLayoutAdapter(this, (ArrayList<AddressItem>) this.addressList);
        this.adapter.notifyDataSetChanged();
        ((ActivityShippingAddressListBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = ((ActivityShippingAddressListBinding) getBinding()).recyclerView.getItemAnimator();
        NullChecks.checkNotNull(itemAnimator);
        // A zero change duration makes item updates redraw in place without the default crossfade.
        itemAnimator.setChangeDuration(0L);
        ((ActivityShippingAddressListBinding) getBinding()).recyclerView.setAdapter(this.adapter);
    }

    @Override // garteto.BaseActivity
    public final void initData() {
    }

    public final void setResult(View view) {
        // Logs the apply tap for the change address screen before the result intent is built.
        BaseActivity.trackEventDefault(this, "apply_cta", null, "CHANGE ADDRESS SCREEN", 2);
        Intent intent = new Intent();
        MultiLayoutAdapter addressAdapter = this.adapter;
        NullChecks.checkNotNull(addressAdapter);
        // This key differs from the input key "address_list", so callers must read
        // "address_items".
        intent.putExtra("address_items", (ArrayList) addressAdapter.getSource());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override // garteto.BaseActivity
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
