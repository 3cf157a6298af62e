/*
 * Confirms a prescription request by showing two texts from the intent extras "text" and
 * "sub_text", and passes refill-reminder clicks to a listener.
 */
package com.ixrilix.modules.prescriptions.presentation.ui.activities;

import com.ixrilix.cpp.R;

import garteto.BindingActivity;
import garteto.NotificationBindingBase;
import garteto.ClickActionListener2;

public final class RequestPrescriptionSuccessActivity extends BindingActivity<NotificationBindingBase> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_request_prescription_success;
    }

    @Override
    public final String getToolbarTitle() {
        // With a null title no toolbar text is supplied.
        return null;
    }

    @Override
    public final void initViews() {
        // If either extra is absent, getStringExtra returns null and that view shows no text.
        getRootBinding().medicationRequestView.setText(getIntent().getStringExtra("text"));
        getRootBinding().shippingNotificationView.setText(getIntent().getStringExtra("sub_text"));
        getRootBinding().refillReminderView.setOnClickListener(new ClickActionListener2(21, this));
    }

    @Override
    public final void initData() {
    }
}
