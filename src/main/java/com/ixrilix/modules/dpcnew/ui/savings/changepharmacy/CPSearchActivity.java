/*
 * Opens the pharmacy search step of the change-pharmacy flow. It logs a page view, then adds a
 * ZipSearchFragment to the single container with the intent extras as its arguments, and hides the
 * menu items through the base class.
 */
package com.ixrilix.modules.dpcnew.ui.savings.changepharmacy;

import android.view.Menu;

import com.ixrilix.cpp.R;

import garteto.BackStackRecord;
import garteto.BaseActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import garteto.ZipSearchFragment;

public final class CPSearchActivity extends BaseActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_frag_container;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.pharmacy_search);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        // A viewed_page event is recorded each time initViews runs, before the fragment is added.
        BaseActivity.trackEvent(this, "viewed_page", null, "DPC(MY SAVINGS) - CHANGE PHARMACY", 2);
        Fragment zipSearchFragment = new ZipSearchFragment();
        zipSearchFragment.setArguments(getIntent().getExtras());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.doAddOp(R.id.home_frag_container, zipSearchFragment, ZipSearchFragment.class.getName(), 1);
        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        hideOptionItems(menu);
        return true;
    }
}
