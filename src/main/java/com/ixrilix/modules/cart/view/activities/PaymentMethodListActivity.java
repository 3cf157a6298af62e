package com.ixrilix.modules.cart.view.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilix.cpp.R;

import java.util.ArrayList;

import garteto.BaseViewModel;
import garteto.PaymentMethodAdapter;
import garteto.LazyValue;
import garteto.BaseActivity;
import garteto.NullChecks;
import garteto.PaymentMethodViewModel;
import garteto.RecyclerItemAnimator;
import garteto.PaymentMethodBinding;
import garteto.ViewModelCreator;

public final class PaymentMethodListActivity extends BaseActivity {
    public static final int DEFAULT_PAYMENT_STATE = 0;
    public PaymentMethodAdapter adapter;
    public ArrayList paymentMethods;

    @Override // garteto.BaseActivity
    public final BaseViewModel createViewModel() {
        return (PaymentMethodViewModel) new LazyValue(new ViewModelCreator(19, this)).getValue();
    }

    @Override // garteto.BaseActivity
    public final int getLayoutId() {
        return R.layout.activity_payment_method;
    }

    @Override // garteto.BaseActivity
    public final String getScreenTitle() {
        String string = getString(R.string.change_payment_method);
        NullChecks.checkExpressionNotNull(string, "getString(...)");
        return string;
    }

    @Override // garteto.BaseActivity
    public final void initViews() {
        if (getIntent() != null) {
            // With no intent, or no "payment_methods" extra, paymentMethods stays null and the
            // adapter receives null.
            this.paymentMethods = getIntent().getParcelableArrayListExtra("payment_methods");
        }
        this.adapter = new PaymentMethodAdapter(this, (PaymentMethodViewModel) getViewModel(), this.paymentMethods, 6);
        // Items are prepared before the adapter is attached to the recycler.
        this.adapter.setUpPaymentMethods();
        ((PaymentMethodBinding) getBinding()).paymentMethodRecycler.setLayoutManager(new LinearLayoutManager());
        RecyclerItemAnimator itemAnimator = ((PaymentMethodBinding) getBinding()).paymentMethodRecycler.getItemAnimator();
        // Throws if the recycler has no item animator, so the duration below is only set on an
        // existing one.
        NullChecks.checkNotNull(itemAnimator);
        itemAnimator.animationDuration = 0L;
        ((PaymentMethodBinding) getBinding()).paymentMethodRecycler.setAdapter(this.adapter);
    }

    @Override // garteto.BaseActivity
    public final void loadData() {
    }

    /**
     * Returns the adapter's current items under the same "payment_methods" key the screen was
     * opened with, then closes the screen.
     */
    public final void setResult(View view) {
        Intent intent = new Intent();
        PaymentMethodAdapter methodAdapter = this.adapter;
        NullChecks.checkNotNull(methodAdapter);
        // methodItems must be an ArrayList, or this cast throws ClassCastException.
        intent.putExtra("payment_methods", (ArrayList) methodAdapter.methodItems);
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    @Override // garteto.BaseActivity
    public final boolean onNavigateUpClicked() {
        // Up navigation behaves as Back, and the superclass's result is still returned.
        onBackPressed();
        return super.onNavigateUpClicked();
    }
}
