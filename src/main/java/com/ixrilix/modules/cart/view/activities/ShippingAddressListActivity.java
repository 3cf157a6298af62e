package com.ixrilix.modules.cart.view.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilix.cpp.R;

import java.util.ArrayList;

import garteto.BaseViewModel;
import garteto.ShippingAddressAdapter;
import garteto.LazyValue;
import garteto.ShippingAddressListBinding;
import garteto.ShippingAddressViewModel;
import garteto.BaseActivity;
import garteto.NullChecks;
import garteto.ViewModelSupplier;
import garteto.RecyclerItemAnimator;

public final class ShippingAddressListActivity extends BaseActivity {
    public static final int DEFAULT_ADDRESS_STATE = 0;
    public ShippingAddressAdapter adapter;
    public ArrayList addressList;

    @Override // garteto.BaseActivity
    public final BaseViewModel createViewModel() {
        return (ShippingAddressViewModel) new LazyValue(new ViewModelSupplier(22, this)).getValue();
    }

    @Override // garteto.BaseActivity
    public final int getLayoutId() {
        return R.layout.activity_shipping_address_list;
    }

    @Override // garteto.BaseActivity
    public final String getScreenTitle() {
        String string = getString(R.string.change_shipping_address);
        NullChecks.checkExpressionNotNull(string, "getString(...)");
        return string;
    }

    @Override // garteto.BaseActivity
    public final void initViews() {
        if (getIntent() != null) {
            // The input key is "address_list". With no intent or no extra, addressList stays null.
            this.addressList = getIntent().getParcelableArrayListExtra("address_list");
        }
        this.adapter = new ShippingAddressAdapter(this, this.addressList, 4);
        // Addresses are prepared before the adapter is attached to the recycler.
        this.adapter.setUpAddresses();
        ((ShippingAddressListBinding) getBinding()).addressRecycler.setLayoutManager(new LinearLayoutManager());
        RecyclerItemAnimator itemAnimator = ((ShippingAddressListBinding) getBinding()).addressRecycler.getItemAnimator();
        // Throws if the recycler has no item animator.
        NullChecks.checkNotNull(itemAnimator);
        itemAnimator.animationDuration = 0L;
        ((ShippingAddressListBinding) getBinding()).addressRecycler.setAdapter(this.adapter);
    }

    @Override // garteto.BaseActivity
    public final void loadData() {
    }

    public final void setResult(View view) {
        // The apply event is tracked before the result is built, so it is recorded even if
        // building the result throws.
        BaseActivity.trackEventDefault(this, "apply_cta", null, "CHANGE ADDRESS SCREEN", 2);
        Intent intent = new Intent();
        ShippingAddressAdapter addressAdapter = this.adapter;
        NullChecks.checkNotNull(addressAdapter);
        // The result uses "address_items", not the input key "address_list". Callers must read
        // this key.
        intent.putExtra("address_items", (ArrayList) addressAdapter.addressItems);
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    @Override // garteto.BaseActivity
    public final boolean onNavigateUpClicked() {
        onBackPressed();
        return super.onNavigateUpClicked();
    }
}
