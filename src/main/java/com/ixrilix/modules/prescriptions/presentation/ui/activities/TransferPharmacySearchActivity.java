/*
 * Hosts the pharmacy search fragment in transfer mode. onEarlySetup picks the toolbar title from
 * the "FromSavings" extra, and initViews puts a PharmacySearchFragment, flagged as a transfer
 * search, into home_frag_container. The options menu hides share, cart and notification, and the
 * toolbar home button goes back.
 */
package com.ixrilix.modules.prescriptions.presentation.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.cpp.R;

import garteto.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import garteto.PharmacySearchFragment;
import androidx.fragment.app.FragmentManager;
import garteto.FragmentTransaction;
import androidx.fragment.app.Fragment;

public final class TransferPharmacySearchActivity extends BaseActivity {
    /**
     * Stays null until onEarlySetup runs, so getToolbarTitle depends on that call coming first.
     */
    public String title;

    @Override
    public final void onEarlySetup() {
        String string;
        // When the extra is absent it defaults to false, which gives "Transfer a Prescription".
        if (getIntent().getBooleanExtra("FromSavings", false)) {
            string = "Pharmacy Search";
        } else {
            string = "Transfer a Prescription";
        }

        this.title = string;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_transfer_pharmacy_search;
    }

    @Override
    public final String getToolbarTitle() {
        String tTitle = title;
        if (tTitle != null) {
            return tTitle;
        }
        // Reached only if the title was read before onEarlySetup set it.
        Intrinsics.throwUninitializedPropertyAccessException("tTitle");
        throw null;
    }

    @Override
    public final void initViews() {
        Fragment pharmacySearchFragment = new PharmacySearchFragment();
        Bundle bundle = new Bundle();
        // The flag is true whatever the FromSavings extra says, so only the title differs between
        // the two entry paths.
        bundle.putBoolean("is_transfer_a_prescription_search", true);
        pharmacySearchFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        // The fragment is added with no tag, so it can only be found by its container id.
        transaction.replace(R.id.home_frag_container, pharmacySearchFragment, null);
        transaction.commit();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The superclass builds the menu first, and then the three items are hidden where they
        // exist.
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_share);
            if (item != null) {
                item.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_cart);
            if (item != null) {
                item.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_notification);
            if (item != null) {
                item.setVisible(false);
            }
        }
        // Returning true keeps the menu shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null item throws here.
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar home button goes back and reports the event as handled. Any other item
        // returns false without calling the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
