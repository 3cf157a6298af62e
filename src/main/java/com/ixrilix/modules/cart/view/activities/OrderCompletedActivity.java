package com.ixrilix.modules.cart.view.activities;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.ixrilix.cpp.R;

import garteto.SettingsRepository;
import garteto.ActivityClickListener;
import garteto.LazyValue;
import garteto.ActivityMedicalSubmissionBinding;
import garteto.BaseActivity;
import garteto.ActivityRunnable;
import garteto.LazyProvider;

/**
 * Reuses the medical submission layout and only swaps in the order-submitted texts and the done
 * action.
 */
public final class OrderCompletedActivity extends BaseActivity {
    public static final int DEFAULT_ORDER_STATE = 0;

    @Override // garteto.BaseActivity
    public final void onEarlySetup() {
    }

    // The screen's lazily obtained value is the theme settings (LazyProvider kind 9), as in
    // cart.ui's OrderCompletedActivity; BaseActivity asks no screen for a view model.
    public final Object createViewModel() {
        return new LazyValue(new LazyProvider(9, this)).getValue();
    }

    @Override // garteto.BaseActivity
    public final int getLayoutResId() {
        return R.layout.activity_medical_submission;
    }

    @Override // garteto.BaseActivity
    public final String getToolbarTitle() {
        // No title is supplied for this screen.
        return null;
    }

    @Override // garteto.BaseActivity
    public final void initViews() {
        Window window = getWindow();
        LazyValue themeHolder = new LazyValue(new LazyProvider(9, this));
        // getClass() is called only for its side effect: it makes getValue() run and throws if
        // that returns null.
        SettingsRepository theme = (SettingsRepository) themeHolder.getValue();
        theme.getClass();
        // Color.parseColor throws IllegalArgumentException if the configured status bar colour
        // string cannot be parsed.
        window.setStatusBarColor(Color.parseColor(theme.getPrimaryColorHex()));
        ((ActivityMedicalSubmissionBinding) getBinding()).titleText.setText(R.string.order_submitted);
        ((ActivityMedicalSubmissionBinding) getBinding()).subtitleText.setText(R.string.order_submitted_sub_text);
        ((ActivityMedicalSubmissionBinding) getBinding()).doneButton.setText(R.string.done);
        ((ActivityMedicalSubmissionBinding) getBinding()).doneButton.setOnClickListener(new ActivityClickListener(8, this));
        // Runs the follow-up action on the main thread 100 ms after the views are set up.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(19, this), 100L);
    }

    @Override // garteto.BaseActivity
    public final void initData() {
    }
}
