/*
 * Shows an explanation screen for one savings option, choosing its heading and text from the
 * SavingOption extra. initViews sets up the toolbar with an up button and fills the binding's text
 * views for the chosen option. It then sets an app label that depends on whether the screen was
 * opened from the savings calculator. onCreateOptionsMenu hides the share, cart and notification
 * items.
 */
package com.ixrilix.modules.dpcnew.ui.savings;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixrilix.cpp.R;

import androidx.appcompat.app.ActionBar;
import garteto.BindingActivity;
import garteto.DrugSearchBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SavingsMoreInfoActivity extends BindingActivity<DrugSearchBinding> {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_savings_more_info;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.toolbar_moreinfo);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        String appLabel;
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        // A missing extra reads as 0. The mapping is 0 brand vs generic, 1 prescription
        // alternatives, 2 strength and dosage, 3 days supply plus mail order, and 4 preferred
        // pharmacy. Any other value, such as 7 or -1, falls through to change pharmacy.
        int intExtra = getIntent().getIntExtra("SavingOption", 0);
        if (intExtra != 0) {
            if (intExtra != 1) {
                if (intExtra != 2) {
                    if (intExtra != 3) {
                        if (intExtra != 4) {
                            getRootBinding().footerText.setText(getResources().getString(R.string.savings_change_pharmacy));
                            getRootBinding().primaryText.setText(getResources().getString(R.string.change_your_pharmacy_description));
                        } else {
                            getRootBinding().footerText.setText(getResources().getString(R.string.savings_preferred_pharmacy));
                            getRootBinding().primaryText.setText(getResources().getString(R.string.preferred_pharmacy_description));
                        }
                    } else {
                        // Options 2 and 3 are the only ones that fill actionText and secondaryText
                        // and make contentGroup visible. The other options leave that group as the
                        // layout defines it.
                        getRootBinding().footerText.setText(getResources().getString(R.string.savings_days_supply));
                        getRootBinding().primaryText.setText(getResources().getString(R.string.days_supply_description));
                        getRootBinding().actionText.setText(getResources().getString(R.string.savings_mail_order_service));
                        getRootBinding().secondaryText.setText(getResources().getString(R.string.mail_order_service_description));
                        getRootBinding().contentGroup.setVisibility(View.VISIBLE);
                    }
                } else {
                    getRootBinding().footerText.setText(getResources().getString(R.string.drug_strength));
                    getRootBinding().primaryText.setText(getResources().getString(R.string.alternative_dosage_message));
                    getRootBinding().actionText.setText(getResources().getString(R.string.drug_dosage));
                    getRootBinding().secondaryText.setText(getResources().getString(R.string.drug_dosage_message));
                    getRootBinding().contentGroup.setVisibility(View.VISIBLE);
                }
            } else {
                getRootBinding().footerText.setText(getResources().getString(R.string.prescription_alternatives));
                getRootBinding().primaryText.setText(getResources().getString(R.string.prescription_alternative_message));
            }
        } else {
            getRootBinding().footerText.setText(getResources().getString(R.string.brand_generic));
            getRootBinding().primaryText.setText(getResources().getString(R.string.brand_vs_generic_message));
        }
        // The label passed to setAppLabel differs only by the IsFromSavingsCalculator extra; an
        // absent extra counts as false.
        if (getIntent().getBooleanExtra("IsFromSavingsCalculator", false)) {
            appLabel = "DPC(MY SAVINGS)-DETAILS-MOREINFO";
        } else {
            appLabel = "MORE INFO SAVINGS SCREEN";
        }
        setAppLabel(appLabel);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem findItem;
        MenuItem findItem2;
        MenuItem findItem3;
        // Each item is hidden only when the menu is non-null and contains that id, so a null menu
        // or a menu lacking some of these items passes without error; returning true keeps the
        // menu displayed.
        if (!(menu == null || (findItem3 = menu.findItem(R.id.action_share)) == null)) {
            findItem3.setVisible(false);
        }
        if (!(menu == null || (findItem2 = menu.findItem(R.id.action_cart)) == null)) {
            findItem2.setVisible(false);
        }
        if (!(menu == null || (findItem = menu.findItem(R.id.action_notification)) == null)) {
            findItem.setVisible(false);
        }
        return true;
    }
}
