/*
 * A rate-us prompt with three choices: remind later, write feedback, or open the store listing.
 * Each choice first passes an event to trackEvent under "RATE US" and then saves the last review
 * date. The prompt then closes, except when writeFeedback opens the feedback screen. The feedback
 * choice reads a feature-suppression flag through a lazily built view model to decide whether that
 * screen may open.
 */
package com.ixrilix.common.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import android.view.WindowManager;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.feedback.views.FeedbackActivity;

import garteto.SavingsDataHolder;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.CoroutineLauncher;
import garteto.LazyProvider;
import garteto.LogoutViewModel;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import garteto.LazyKt;
import kotlin.Lazy;

public final class RateMeActivity extends BaseActivity {
    /**
     * Built on first use by writeFeedback. NONE mode means it is unsynchronized and meant for
     * main-thread access only.
     */
    public final Object feedbackLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(23, this));

    @Override
    public final void onEarlySetup() {
        // Set before setup so that touches outside the window are reported to this activity as
        // well.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.rate_me_activity;
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
    }

    @Override // android.app.Activity
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public final void remindMeLater(View view) {
        BaseActivity.trackEvent(this, "ask_me_later", null, "RATE US", 2);
        CoroutineLauncher.getPrefsManager();
        SavingsDataHolder.saveLastReviewDate();
        finish();
    }

    public final void writeFeedback(View view) {
        BaseActivity.trackEvent(this, "write_feedback", null, "RATE US", 2);
        CoroutineLauncher.getPrefsManager();
        SavingsDataHolder.saveLastReviewDate();
        Integer feedbackForm = ((SettingsRepository) ((LogoutViewModel) ((Lazy) feedbackLazy).getValue()).sessionStore).getFeatureSuppression().getFeedbackForm();
        // A feedback-form value of exactly 1 closes the prompt with no form. A null or any other
        // value opens FeedbackActivity and leaves this prompt open beneath it.
        if (feedbackForm == null || feedbackForm.intValue() != 1) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else {
            finish();
        }
    }

    public final void writeReview(View view) {
        BaseActivity.trackEvent(this, "rate_now", null, "RATE US", 2);
        // Builds a market URI from this app's package name.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            CommonUtils.showToast(0, getString(R.string.unable_to_find_playstore_app));
        }
        CoroutineLauncher.getPrefsManager();
        SavingsDataHolder.saveLastReviewDate();
        finish();
    }
}
