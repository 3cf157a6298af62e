/*
 * Shows the order-submitted screen on the medical submission layout. initViews colors the status
 * bar with the primary color from a lazily created settings object and sets the title, subtitle
 * and done button text. It also wires the done button and posts an IndexedRunnable of kind 24 to
 * the main thread. onEarlySetup and initData do nothing, and getToolbarTitle returns null.
 */
package com.ixrilix.modules.cart.ui.activities;

import android.os.Handler;
import android.os.Looper;

import garteto.ActivityMedicalSubmissionBinding;
import garteto.StateHolder2;
import garteto.SettingsRepository;
import garteto.BaseActivity;
import garteto.ClickActionListener2;
import garteto.IndexedRunnable;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.LazyKt;
import kotlin.Lazy;

public final class OrderCompletedActivity extends BaseActivity {
    public final Object completionViewModel;
    public static final int DEFAULT_INDEX = 0;

    public OrderCompletedActivity() {
        // SYNCHRONIZED locks on first access. The value is cast to SettingsRepository when
        // initViews reads it.
        this.completionViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider(9, this));
    }

    @Override
    public final void onEarlySetup() {}

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_medical_submission;
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }

    @Override
    public final void initViews() {
        getWindow().setStatusBarColor(((SettingsRepository) (StateHolder2) ((Lazy) this.completionViewModel).getValue()).getPrimaryColor());
        ((ActivityMedicalSubmissionBinding) getRootBinding()).titleText.setText(com.ixrilix.cpp.R.string.order_submitted);
        ((ActivityMedicalSubmissionBinding) getRootBinding()).subtitleText.setText(com.ixrilix.cpp.R.string.order_submitted_sub_text);
        ((ActivityMedicalSubmissionBinding) getRootBinding()).doneButton.setText(com.ixrilix.cpp.R.string.done);
        ((ActivityMedicalSubmissionBinding) getRootBinding()).doneButton.setOnClickListener(new ClickActionListener2(5, this));
        // Posted rather than run directly, so it runs after initViews returns, no sooner than 100
        // ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(24, this), 100L);
    }

    @Override
    public final void initData() {}

}
