/*
 * Shows a success screen whose two text views display the "text" and "sub_text" extras from the
 * launching intent. One view's click goes to ClickActionListener2 with mode 21. All setup happens
 * in initViews; initData is empty and the toolbar title is null.
 */
package com.ixrilix.modules.prescriptions.ui.activities;

import com.ixrilix.cpp.R;

import garteto.ClickActionListener2;
import garteto.NotificationBindingBase;
import garteto.BaseActivity;

public final class RequestPrescriptionSuccessActivity extends BaseActivity {


    @Override public final int getLayoutResId() {
        return R.layout.activity_request_prescription_success;
    }

    @Override public final String getToolbarTitle() {
        return null;
    }

    @Override public final void initData() {}

    @Override public final void initViews() {
        ((NotificationBindingBase) this.getBinding()).medicationRequestView.setText((CharSequence) this.getIntent().getStringExtra("text"));
        ((NotificationBindingBase) this.getBinding()).shippingNotificationView.setText((CharSequence)this.getIntent().getStringExtra("sub_text"));
        ((NotificationBindingBase) this.getBinding()).refillReminderView.setOnClickListener(new ClickActionListener2(21, this));
    }

}
