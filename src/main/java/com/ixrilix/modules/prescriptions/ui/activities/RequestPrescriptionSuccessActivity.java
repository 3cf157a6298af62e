package com.ixrilix.modules.prescriptions.ui.activities;

import com.ixrilix.cpp.R;

import garteto.ActivityClickListener;
import garteto.ActivityRequestPrescriptionSuccessBinding;
import garteto.ActivityViewModelInitializer;
import garteto.BaseActivity;
import garteto.BaseViewModel;
import garteto.LazyValue;

public final class RequestPrescriptionSuccessActivity extends BaseActivity {


    @Override public final int getLayoutId() {
        return R.layout.activity_request_prescription_success;
    }

    @Override public final String getScreenTitle() {
        // Returns no title for this screen.
        return null;
    }

    /**
     * Nothing to observe; the screen only shows intent text.
     */
    @Override public final void observeViewModel() {}

    @Override public final BaseViewModel createViewModel() {
        ActivityViewModelInitializer initializer = new ActivityViewModelInitializer(12, this);
        return (BaseViewModel) new LazyValue(initializer).getValue();
    }

    @Override public final void initViews() {
        ((ActivityRequestPrescriptionSuccessBinding) this.getBinding()).messageText.setText((CharSequence) this.getIntent().getStringExtra("text"));
        ((ActivityRequestPrescriptionSuccessBinding) this.getBinding()).subMessageText.setText((CharSequence)this.getIntent().getStringExtra("sub_text"));
        ((ActivityRequestPrescriptionSuccessBinding) this.getBinding()).doneButton.setOnClickListener(new ActivityClickListener(21, this));
    }

}
