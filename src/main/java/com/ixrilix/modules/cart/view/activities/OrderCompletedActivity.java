package com.ixrilix.modules.cart.view.activities;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.ixrilix.cpp.R;

import garteto.ThemeManager;
import garteto.BaseViewModel;
import garteto.ActivityClickListener;
import garteto.LazyValue;
import garteto.MedicalSubmissionBinding;
import garteto.BaseActivity;
import garteto.ActivityRunnable;
import garteto.ThemeColors;
import garteto.ViewModelCreator;

/**
 * Reuses the medical submission layout and only swaps in the order-submitted texts and the done
 * action.
 */
public final class OrderCompletedActivity extends BaseActivity {
    public static final int DEFAULT_ORDER_STATE = 0;

    @Override // garteto.BaseActivity
    public final void initObservers() {
    }

    @Override // garteto.BaseActivity
    public final BaseViewModel createViewModel() {
        return (BaseViewModel) new LazyValue(new ViewModelCreator(7, this)).getValue();
    }

    @Override // garteto.BaseActivity
    public final int getLayoutId() {
        return R.layout.activity_medical_submission;
    }

    @Override // garteto.BaseActivity
    public final String getScreenTitle() {
        // No title is supplied for this screen.
        return null;
    }

    @Override // garteto.BaseActivity
    public final void initViews() {
        Window window = getWindow();
        LazyValue themeHolder = ThemeColors.lazyConfig;
        // getClass() is called only for its side effect: it makes getInstance() run and throws if
        // that returns null.
        ThemeManager.getInstance().getClass();
        // Color.parseColor throws IllegalArgumentException if the configured status bar colour
        // string cannot be parsed.
        window.setStatusBarColor(Color.parseColor(ThemeColors.getStatusBarColor()));
        ((MedicalSubmissionBinding) getBinding()).titleText.setText(R.string.order_submitted);
        ((MedicalSubmissionBinding) getBinding()).subtitleText.setText(R.string.order_submitted_sub_text);
        ((MedicalSubmissionBinding) getBinding()).doneButton.setText(R.string.done);
        ((MedicalSubmissionBinding) getBinding()).doneButton.setOnClickListener(new ActivityClickListener(8, this));
        // Runs the follow-up action on the main thread 100 ms after the views are set up.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(19, this), 100L);
    }

    @Override // garteto.BaseActivity
    public final void loadData() {
    }
}
