/*
 * Sets up a savings screen for one prescription. initViews binds an expandable list to an adapter
 * over the items field, marks the savings view model as having savings, and copies the
 * PRESCRIPTION_DRUG extra into it. It then shows the header with the drug name and launches
 * DrugPriceCoroutine in the activity's lifecycle scope. onPostSetup attaches the action button's
 * click listener, and both methods reach their views through getRootBinding cast to
 * SavingsDashboardBinding.
 */
package com.ixrilix.modules.savings.views.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

import garteto.ClickActionListener2;
import garteto.DrugPriceCoroutine;
import garteto.MultiTypeDelegate;
import garteto.Prescription2;
import garteto.PrescriptionSavingsAdapter;
import garteto.SavingsDashboardBinding;
import garteto.SavingsBaseActivity;
import garteto.PharmacyInfoViewModel;
import garteto.CoroutineLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;
import garteto.AppContext;

public final class PrescriptionSavingsActivity extends SavingsBaseActivity {

    /**
     * This same list instance is handed to the adapter in initViews.
     */
    public final ArrayList items = new ArrayList();
    public PrescriptionSavingsAdapter adapter;
    public static final int defaultIndex = 0;

    @Override
    public final void initViews() {
        super.initViews();
        MultiTypeDelegate delegate = new MultiTypeDelegate(8, this);
        this.adapter = new PrescriptionSavingsAdapter(this, this.items, delegate);
        ExpandableListView savingsList = ((SavingsDashboardBinding) this.getRootBinding()).savingsList;
        savingsList.setAdapter(this.adapter);
        // getSavingsViewModel is fetched again and null-checked at each use; when it returns null,
        // the flag and prescription are skipped and the drug name below ends up null.
        PharmacyInfoViewModel savingsViewModel = this.getSavingsViewModel();
        if (savingsViewModel != null) {
            savingsViewModel.hasSavings = true;
        }

        savingsViewModel = this.getSavingsViewModel();
        if (savingsViewModel != null) {
            // getParcelableExtra returns null when the extra is absent, which leaves savingsState
            // null and the drug name text empty.
            savingsViewModel.savingsState = (Prescription2) this.getIntent().getParcelableExtra("PRESCRIPTION_DRUG");
        }

        ((SavingsDashboardBinding) this.getRootBinding()).headerView.setVisibility(View.VISIBLE);
        TextView drugName = ((SavingsDashboardBinding) this.getRootBinding()).drugName;
        savingsViewModel = this.getSavingsViewModel();
        Prescription2 prescription;
        String name;
        if (savingsViewModel != null && (prescription = savingsViewModel.savingsState) != null) {
            name = prescription.drugName;
        } else {
            name = null;
        }
        drugName.setText(name);

        LifecycleCoroutineScope lifecycleScope = AppContext.getLifecycleScope(this);
        DrugPriceCoroutine task = new DrugPriceCoroutine(this, null, 24);
        CoroutineLauncher.launch(lifecycleScope, this.getConfigCursor(), null, task, 2);
    }

    @Override
    public final void onPostSetup() {
        ((SavingsDashboardBinding) this.getRootBinding()).actionButton.setOnClickListener(new ClickActionListener2(17, this));
    }
}
