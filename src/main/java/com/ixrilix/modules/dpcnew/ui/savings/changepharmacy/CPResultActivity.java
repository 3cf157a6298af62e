/*
 * Shows a pharmacy results list in the shared fragment container, with the toolbar reading search
 * results. Results that reach the activity are passed on to that list fragment.
 */
package com.ixrilix.modules.dpcnew.ui.savings.changepharmacy;

import android.content.Intent;
import android.view.Menu;

import com.ixrilix.cpp.R;

import garteto.BackStackRecord;
import garteto.BaseActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import garteto.PharmacyListFragment;

/**
 * Hosts a PharmacyListFragment that receives this activity's extras as its arguments.
 */
public final class CPResultActivity extends BaseActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_frag_container;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.search_results);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        Fragment pharmacyResultsFragment = new PharmacyListFragment();
        // The extras pass through unchanged as the fragment's arguments, so whatever the caller
        // put in the intent reaches the list.
        pharmacyResultsFragment.setArguments(getIntent().getExtras());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.doAddOp(R.id.home_frag_container, pharmacyResultsFragment, PharmacyListFragment.class.getName(), 1);
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.home_frag_container);
        // Results are forwarded only when the container still holds a PharmacyListFragment;
        // otherwise they stop here after the base handling.
        Fragment resultsFragment = findFragmentById instanceof PharmacyListFragment ? (PharmacyListFragment) findFragmentById : null;
        if (resultsFragment != null) {
            resultsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        hideOptionItems(menu);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up first runs the back handling, then the base up handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
