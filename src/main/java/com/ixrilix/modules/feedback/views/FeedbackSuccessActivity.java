/*
 * Confirmation screen that reuses the medical-submission layout to show the feedback-submitted
 * title and message. It schedules a delayed task and gives the done button its own click handler.
 */
package com.ixrilix.modules.feedback.views;

import android.os.Handler;
import android.os.Looper;

import com.ixrilix.cpp.R;

import garteto.ActivityMedicalSubmissionBinding;
import garteto.BaseActivity;
import garteto.ClickHandler2;
import garteto.IndexedRunnable;
import garteto.RuntimeChecks;

public final class FeedbackSuccessActivity extends BaseActivity {
    public static final int DEFAULT_RESULT = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_medical_submission;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.feedback_title);
        RuntimeChecks.checkNotNullExpressionValue("getString(...)", string);
        return string;
    }

    @Override
    public final void initViews() {
        ((ActivityMedicalSubmissionBinding) getRootBinding()).submittedTitle.setText(R.string.feedback_submitted);
        ((ActivityMedicalSubmissionBinding) getRootBinding()).successMessage.setText(R.string.feedback_success_msg);
        // Posted to the main looper, so the IndexedRunnable runs on the UI thread 2000 ms (two
        // seconds) after initViews.
        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(12, this), 2000L);
        ((ActivityMedicalSubmissionBinding) getRootBinding()).doneButton.setOnClickListener(new ClickHandler2(22, this));
    }

    @Override
    public final void initData() {
    }
}
