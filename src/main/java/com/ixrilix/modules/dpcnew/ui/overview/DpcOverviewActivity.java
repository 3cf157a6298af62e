/*
 * Shows the drug price detail fragment in one container and passes that fragment's outcome back to
 * the caller when the screen is left. onEarlySetup picks the toolbar title from the launching
 * intent, and getToolbarTitle needs it to have run first. initViews adds DpcDrugDetailFragment
 * with the intent extras as its arguments, and onActivityResult forwards results to that fragment.
 * On back or up navigation, finishWithResult reads the fragment's response and flags, builds a
 * result bundle, stores the response on the shared IxriLix object and finishes.
 */
package com.ixrilix.modules.dpcnew.ui.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;

import garteto.BackStackRecord;
import garteto.BaseActivity;
import garteto.DpcDrugDetailFragment;
import garteto.DrugPriceLogic;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class DpcOverviewActivity extends BaseActivity {
    /**
     * Toolbar title chosen in onEarlySetup; it stays null until then.
     */
    public String tTitle;

    @Override
    public final void onEarlySetup() {
        Bundle extras;
        String string;
        Intent intent = getIntent();
        // The more-locations title is used only when the intent and its extras exist and
        // from_more_location is true. A missing intent, missing extras or a false flag all fall
        // back to the drug pricing title.
        if (intent == null || (extras = intent.getExtras()) == null || !extras.getBoolean("from_more_location")) {
            String string2 = getString(R.string.drug_pricing);
            Intrinsics.checkNotNull(string2);
            string = string2;
        } else {
            String string3 = getString(R.string.more_locations_small);
            Intrinsics.checkNotNull(string3);
            string = string3;
        }
        this.tTitle = string;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_frag_container;
    }

    @Override
    public final String getToolbarTitle() {
        String str = this.tTitle;
        if (str != null) {
            return str;
        }
        // Reading the title before onEarlySetup has set it throws here instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("tTitle");
        throw null;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        IxriLix ixriLix = IxriLix.instance;
        Fragment dpcDrugDetailFragment = new DpcDrugDetailFragment();
        // The fragment gets the same extras this activity was started with, which may be null.
        dpcDrugDetailFragment.setArguments(getIntent().getExtras());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.doAddOp(R.id.home_frag_container, dpcDrugDetailFragment, DpcDrugDetailFragment.class.getName(), 1);
        transaction.commit();
    }

    /**
     * Builds the activity result from the fragment's state and then finishes. If the container
     * holds no DpcDrugDetailFragment, no result is set and the activity is not finished here. When
     * neither the mail order flag nor cartUpdated is true, it finishes without calling setResult.
     */
    public final void finishWithResult() {
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.home_frag_container);
        if (findFragmentById instanceof DpcDrugDetailFragment) {
            DrugPriceResponse drugPriceResponse = ((DpcDrugDetailFragment) findFragmentById).drugPriceResponse;
            boolean prescriptionMailOrderFlag = ((DpcDrugDetailFragment) findFragmentById).prescriptionMailOrderFlag;
            boolean booleanValue = ((DpcDrugDetailFragment) findFragmentById).cartUpdated;
            if (prescriptionMailOrderFlag || booleanValue) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                // normal_mailorder is added when the response has no prescription or the cart
                // changed. For example, cartUpdated true with a prescription still adds it. Flag
                // true, cartUpdated false and a prescription present leaves it out.
                if (!DrugPriceLogic.hasPrescription(drugPriceResponse) || booleanValue) {
                    bundle.putBoolean("normal_mailorder", true);
                }
                if (prescriptionMailOrderFlag) {
                    boolean prescriptionMailOrder = true;
                    // prescription_mailorder is false only when the response has neither a
                    // prescription nor mail order eligibility. For example, no prescription but
                    // eligible gives true.
                    if (!DrugPriceLogic.hasPrescription(drugPriceResponse) && !DrugPriceLogic.isMailOrderEligible(drugPriceResponse)) {
                        prescriptionMailOrder = false;
                    }
                    bundle.putBoolean("prescription_mailorder", prescriptionMailOrder);
                }
                // The response reaches the caller through the shared IxriLix object, not through
                // the result intent.
                getIxriLix().drugPrice = drugPriceResponse;
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.home_frag_container);
        DpcDrugDetailFragment dpcDrugDetailFragment = findFragmentById instanceof DpcDrugDetailFragment ? (DpcDrugDetailFragment) findFragmentById : null;
        if (dpcDrugDetailFragment != null) {
            dpcDrugDetailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // finishWithResult runs before the default back handling so the result is in place before
        // the activity closes.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        hideOptionItems(menu);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        IxriLix ixriLix = IxriLix.instance;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation takes the same path as back: first the result, then the default back
        // handling, then the base up handling.
        finishWithResult();
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
