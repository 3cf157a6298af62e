/*
 * Shows a configurable confirmation screen. It reads a heading, a description, a payment model and
 * two tags, "from" and "origin", from the launching intent in initViews. The "from" tag then
 * chooses the button labels, the icon, the screen label and how the screen exits. The continue
 * button and the back key both end in finishWithResult, which sends each known caller its own
 * result code and extras. The back key does nothing for "complete_mid_account". A separate back
 * button always reports a drug-not-added result.
 */
package com.ixrilix.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.home.views.activities.HomeActivity;
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel;

import garteto.ActivitySuspendTask;
import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.ConfirmationDependencyProvider;
import garteto.CoroutineLauncher;
import garteto.ToolbarBinding;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyKt;

public final class ConfirmationActivity extends BaseActivity {
    public String desc;
    /**
     * Holds the caller tag. Every branch below compares it with fixed strings, and a null value
     * falls through to the default cases.
     */
    public String from;
    public String heading;
    /**
     * Set only when the extras carry a non-null "payment_model". Otherwise it stays null and is
     * sent back as null in the Payment result.
     */
    public AddPaymentRequestModel paymentModel;
    public String origin;
    public final Object presurgeFormRepository$delegate;

    public ConfirmationActivity() {
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfirmationDependencyProvider(this, 1));
        presurgeFormRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConfirmationDependencyProvider(this, 0));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_confirmation;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.toolbar_confirmation);
        return string;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        Bundle extras;
        // A null or blank heading or description hides its view with INVISIBLE rather than GONE,
        // so the layout keeps its space.
        this.heading = getIntent().getStringExtra("confirmation_heading");
        this.desc = getIntent().getStringExtra("confirmation_desc");
        if ((extras = getIntent().getExtras()) != null) {
            AddPaymentRequestModel addPaymentRequestModel = (AddPaymentRequestModel) extras.getParcelable("payment_model");
            if (addPaymentRequestModel != null) {
                this.paymentModel = addPaymentRequestModel;
            }
        }
        this.from = getIntent().getStringExtra("from");
        this.origin = getIntent().getStringExtra("origin");
        if (!CommonUtils.isBlankOrNull(this.heading)) {
            ((ToolbarBinding) getRootBinding()).confirmationHeading.setText(this.heading);
        } else {
            ((ToolbarBinding) getRootBinding()).confirmationHeading.setVisibility(View.INVISIBLE);
        }
        if (!CommonUtils.isBlankOrNull(this.desc)) {
            ((ToolbarBinding) getRootBinding()).confirmationDesc.setText(this.desc);
        } else {
            ((ToolbarBinding) getRootBinding()).confirmationDesc.setVisibility(View.INVISIBLE);
        }
        // Button label by caller. Payment, MakePayment and ChangeEmail show Done. FeedbackPopup
        // shows OK when the "popupType" extra is true and Continue otherwise. complete_mid_account
        // shows Continue. Any other value keeps the layout's own label.
        String str = this.from;
        if (str != null && (str.equals("Payment") || Intrinsics.areEqual(this.from, "MakePayment") || Intrinsics.areEqual(this.from, "ChangeEmail"))) {
            ((ToolbarBinding) getRootBinding()).continueBtn.setText(R.string.done);
        } else {
            String str2 = this.from;
            if (str2 != null && str2.equals("FeedbackPopup")) {
                if (getIntent().getBooleanExtra("popupType", false)) {
                    ((ToolbarBinding) getRootBinding()).continueBtn.setText(R.string.ok);
                } else {
                    ((ToolbarBinding) getRootBinding()).continueBtn.setText(R.string.continue_lbl);
                }
            } else {
                String str3 = this.from;
                if (str3 != null && str3.equals("complete_mid_account")) {
                    ((ToolbarBinding) getRootBinding()).continueBtn.setText(R.string.continue_lbl);
                }
            }
        }
        String str4 = this.from;
        // For FeedbackPopup the image becomes a themed check icon. If the bitmap comes back null,
        // the layout's image stays.
        if (str4 != null && str4.equals("FeedbackPopup")) {
            View viewFindViewById = findViewById(R.id.confirmation_img);
            ImageView imageView = (ImageView) viewFindViewById;
            Bitmap themedIconBitmap = CommonUtils.getThemedIconBitmap(R.drawable.ic_check_circle);
            if (themedIconBitmap != null) {
                imageView.setImageBitmap(themedIconBitmap);
            }
        }
        String str5 = this.from;
        // medicine_chest reveals the second button as "add another drug" and relabels continue as
        // Finished. This runs after the label choice above, so it sets the final text.
        if (str5 != null && str5.equals("medicine_chest")) {
            ThemeTextView themeTextView = (ThemeTextView) findViewById(R.id.back_btn);
            themeTextView.setVisibility(View.VISIBLE);
            themeTextView.setText(R.string.add_another_drug);
            ((ToolbarBinding) getRootBinding()).continueBtn.setText(R.string.finished);
        }
        // The screen label depends on the description matching a string resource exactly. For
        // example, a description equal to reg_confirmation_desc gives "REGISTRATION SUCCESS
        // SCREEN". Any other text gives the generic label.
        if (!TextUtils.isEmpty(this.desc) && Intrinsics.areEqual(this.desc, getString(R.string.reg_confirmation_desc))) {
            setAppLabel("REGISTRATION SUCCESS SCREEN");
        } else if (!TextUtils.isEmpty(this.desc) && Intrinsics.areEqual(this.desc, getString(R.string.your_feedback_will_help_us_to_make_improvements))) {
            setAppLabel("FEEDBACK FORM SUBMITTED");
        } else {
            setAppLabel("CONFIRMATION SCREEN");
        }
    }

    /**
     * Runs for any caller. It returns RESULT_OK with mc_drug_added_success false, which the caller
     * can tell apart from the true value finishWithResult sends for medicine_chest.
     */
    public final void OnBackClick(View view) {
        String str = this.from;
        if (str != null) {
            if (str.equals("medicine_chest")) {
                BaseActivity.trackEvent(this, "add_another_drug", null, "MEDICINE CHEST", 2);
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mc_drug_added_success", false);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void OnContinueClick(View view) {
        // The registration description has its own event. medicine_chest sends no event here, and
        // every other case sends done_cta before the shared exit path.
        if (!TextUtils.isEmpty(this.desc) && Intrinsics.areEqual(this.desc, getString(R.string.reg_confirmation_desc))) {
            BaseActivity.trackEvent(this, "registration_activationemail_triggered", null, "REGISTRATION SUCCESS SCREEN", 2);
        } else if (this.from == null || !this.from.equals("medicine_chest")) {
            BaseActivity.trackEvent(this, "done_cta", null, "CONFIRMATION SCREEN", 2);
        }
        finishWithResult();
    }

    /**
     * Tests "from" in a fixed order, and the first match returns, so each caller gets exactly one
     * exit.
     */
    public final void finishWithResult() {
        String str = this.from;
        if (str != null && str.equals("Payment")) {
            // Payment goes back with result code 204 and the payment model in its extras. Launches
            // that came from "submit_order" also send an extra event.
            if (!TextUtils.isEmpty(this.origin) && Intrinsics.areEqual(this.origin, "submit_order")) {
                BaseActivity.trackEvent(this, "add_paymentmethod_done_cta", null, "SUBMIT ORDER SCREEN", 2);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("payment_model", this.paymentModel);
            intent.putExtras(bundle);
            setResult(204, intent);
            finish();
            return;
        }
        String str2 = this.from;
        if (str2 != null && str2.equals("MakePayment")) {
            // MakePayment and NonMidTransfer both return RESULT_OK with empty extras. ChangeEmail
            // returns code 201 instead.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        String str3 = this.from;
        if (str3 != null && str3.equals("ChangeEmail")) {
            setResult(201, new Intent());
            finish();
            return;
        }
        String str4 = this.from;
        if (str4 != null && str4.equals("NonMidTransfer")) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        String str5 = this.from;
        if (str5 != null && str5.equals("complete_mid_account")) {
            // Opens HomeActivity as a new screen and sets no result for the caller.
            startActivity(new Intent(this, (Class<?>)HomeActivity.class));
            finish();
            return;
        }
        String str6 = this.from;
        if (str6 != null && str6.equals("medicine_chest")) {
            Intent intent2 = new Intent();
            Bundle bundle2 = new Bundle();
            // The true flag here is what tells the caller a drug was added, as opposed to the back
            // button's false.
            bundle2.putBoolean("mc_drug_added_success", true);
            intent2.putExtras(bundle2);
            setResult(Activity.RESULT_OK, intent2);
            finish();
            return;
        }
        String str7 = this.from;
        // Feedback callers get no result. Only the event name differs, following the same
        // popupType extra that chose the button label.
        if (str7 != null && str7.equals("FeedbackPopup")) {
            if (getIntent().getBooleanExtra("popupType", false)) {
                BaseActivity.trackEvent(this, "ok", null, "FEEDBACK FORM SUBMITTED", 2);
            } else {
                BaseActivity.trackEvent(this, "continue", null, "FEEDBACK FORM SUBMITTED", 2);
            }
            finish();
            return;
        }
        // A null or unmatched "from" launches ActivitySuspendTask on this activity's lifecycle
        // scope. This path does not call finish itself.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new ActivitySuspendTask(this, null, 8), 3);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        String str = this.from;
        // The back key is ignored for complete_mid_account, so the continue path to HomeActivity
        // is the way out.
        if (str != null && Intrinsics.areEqual(str, "complete_mid_account")) {
            return;
        }
        finishWithResult();
    }
}
