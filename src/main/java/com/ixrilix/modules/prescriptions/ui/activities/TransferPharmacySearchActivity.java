/*
 * Hosts the pharmacy search for a prescription transfer. onEarlySetup picks the toolbar title from
 * the "FromSavings" extra, and getToolbarTitle depends on that having run first. initViews puts a
 * new PharmacySearchFragment, flagged as a transfer search, into home_frag_container. The menu
 * hides the share, cart and notification items, and the toolbar home button acts as back.
 */
package com.ixrilix.modules.prescriptions.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.cpp.R;

import garteto.BackStackRecord;
import garteto.BaseActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import garteto.PharmacySearchFragment;

/**
 * TransferPharmacySearchActivity
 *
 * @category Activities
 * @package com.ixrilix.modules.prescriptions.ui.activities
 */
public final class TransferPharmacySearchActivity extends BaseActivity {

    /**
     * Set only in onEarlySetup.
     */
    public String tTitle;

    // =============================================================================================
    // method: getLayoutResId
    // return layout id from subclass
    // =============================================================================================
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_transfer_pharmacy_search;
    }

    // =============================================================================================
    // method: getToolbarTitle
    // return screen title from subclass
    // _______________________________ Lifecycle _______________________________
    // =============================================================================================
    @Override
    public final String getToolbarTitle() {
        String title = this.tTitle;
        if (title == null) {
            // Calling this before onEarlySetup has set tTitle throws.
            Intrinsics.throwUninitializedPropertyAccessException("tTitle");
            throw null;
        }

        return title;
    }

    // =============================================================================================
    // method: onEarlySetup
    // method to define and set activity title
    // =============================================================================================
    @Override
    public final void onEarlySetup() {
        String title = "Transfer a Prescription";
        // A missing extra reads as false, so the title stays "Transfer a Prescription"; only a
        // true value gives "Pharmacy Search".
        boolean fromSavings = this.getIntent().getBooleanExtra("FromSavings", false);
        if (fromSavings) {
            title = "Pharmacy Search";
        }
        // Setting tTitle here is what lets getToolbarTitle return instead of throwing.
        this.tTitle = title;
    }

    // =============================================================================================
    // abstracts
    // =============================================================================================

    @Override
    public final void initViews() {
        // Each call builds a new fragment, and replace takes the place of whatever fragment the
        // container holds.
        Fragment frag = new PharmacySearchFragment();
        Bundle bundle = new Bundle();
        // The arguments are attached before the transaction, so the fragment has the flag from its
        // creation onward.
        bundle.putBoolean("is_transfer_a_prescription_search", true);
        frag.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The transaction is built straight on this activity's fragment manager, replaces with no
        // tag, and commits through commitInternal(false).
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.replace(R.id.home_frag_container, frag, (String)null);
        fragmentTransaction.commitInternal(false);
    }

    @Override
    public final void initData() {
    }

    // =============================================================================================
    // menu
    // =============================================================================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base menu is built first so the three items exist to be hidden; each lookup is
        // null-checked in case the item is absent.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch(item.getItemId()) {
            // The toolbar's home button goes through onBackPressed, so it closes the screen the
            // same way the back key does.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Any other item returns false, leaving it for the rest of the menu dispatch to
            // handle.
            default:
                return false;
        }
    }
}
