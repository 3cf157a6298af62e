/*
 * Shows claim history filters as three collapsible sections for drugs, pharmacies and physicians.
 * Each section is a RecyclerView fed from the CLAIM_FILTER_DATA parcelable in the launching
 * intent. initViews colors the toolbar and status bar, builds a ClaimDrugAdapter only for sections
 * whose list is non-empty, and wires each section header and the apply button to click listeners.
 * The reset menu action marks every item selected in each adapter that exists. toggleVisibility
 * opens or closes one section, and allUnselected reports whether a list has no selected item.
 */
package com.ixrilix.modules.claimhistory.views.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.modules.claimhistory.models.ClaimFilterData;
import com.ixrilix.modules.claimhistory.models.ClaimItemData;

import java.util.Collection;
import java.util.List;

import garteto.BaseActivity;
import garteto.ClaimDrugAdapter;
import garteto.ClaimFilterClickListener;
import garteto.ClickHandler2;
import garteto.ComponentLazyInitializer;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import garteto.StateHolder2;
import garteto.ThreeSectionBinding;

public final class ClaimFilterActivity extends BaseActivity implements KoinComponent {
    public static final int DEFAULT_CODE = 0;
    /**
     * Lists as read from the filter data; a null or empty list leaves the matching adapter null.
     */
    public List drugDataList;
    public List physicianDataList;
    public List pharmacyDataList;
    public ClaimDrugAdapter drugAdapter;
    public ClaimDrugAdapter pharmacyAdapter;
    public ClaimDrugAdapter physicianAdapter;
    /**
     * The theme source is built once under a lock and reused for the toolbar and status bar
     * colors.
     */
    public final Object themeColor$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentLazyInitializer(this, 6));

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.claim_filter_layout;
    }

    @Override
    public final void initViews() {
        this.setAppLabel("CLAIM HISTORY FILTER PAGE");
        Toolbar toolbar = (Toolbar) this.findViewById(com.ixrilix.cpp.R.id.toolbar);
        this.setSupportActionBar(toolbar);
        Object themeLazy = this.themeColor$delegate;
        if (toolbar != null) {
            int primaryColor = ((StateHolder2) ((Lazy) themeLazy).getValue()).getPrimaryColor();
            toolbar.setBackgroundColor(primaryColor);
        }

        this.getWindow().setStatusBarColor(((StateHolder2) ((Lazy) themeLazy).getValue()).getPrimaryColor());
        // The up arrow and the filters title are set here on the action bar; getToolbarTitle
        // returns null.
        if (this.getSupportActionBar() != null) {
            ActionBar supportBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(supportBar);
            supportBar.setDisplayShowHomeEnabled(true);
            ActionBar upBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(upBar);
            upBar.setDisplayHomeAsUpEnabled(true);
            ActionBar titleBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(titleBar);
            titleBar.setTitle(this.getResources().getString(com.ixrilix.cpp.R.string.filters));
        }

        // Header views and toggle icons are checked non-null up front because the click listeners
        // below capture them.
        View drugsFilterHead = ((ThreeSectionBinding) this.getRootBinding()).layoutTop;
        Intrinsics.checkNotNullExpressionValue(drugsFilterHead, "drugsFilterHead");
        View pharmaciesFilterHead = ((ThreeSectionBinding) this.getRootBinding()).layoutMiddle;
        Intrinsics.checkNotNullExpressionValue(pharmaciesFilterHead, "pharmaciesFilterHead");
        View physicianFilterHead = ((ThreeSectionBinding) this.getRootBinding()).layoutBottom;
        Intrinsics.checkNotNullExpressionValue(physicianFilterHead, "physicianFilterHead");
        ImageView drugsToggleIcon = ((ThreeSectionBinding) this.getRootBinding()).imageTop;
        Intrinsics.checkNotNullExpressionValue(drugsToggleIcon, "drugsToggleIcon");
        ImageView pharmaciesToggleIcon = ((ThreeSectionBinding) this.getRootBinding()).imageMiddle;
        Intrinsics.checkNotNullExpressionValue(pharmaciesToggleIcon, "pharmaciesToggleIcon");
        ImageView physicianToggleIcon = ((ThreeSectionBinding) this.getRootBinding()).imageBottom;
        Intrinsics.checkNotNullExpressionValue(physicianToggleIcon, "physicianToggleIcon");
        // Each section gets its own LinearLayoutManager, since one manager cannot be attached to
        // two RecyclerViews.
        RecyclerView recyclerView = ((ThreeSectionBinding) this.getRootBinding()).recyclerTop;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = ((ThreeSectionBinding) this.getRootBinding()).recyclerMiddle;
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = ((ThreeSectionBinding) this.getRootBinding()).recyclerBottom;
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // When extras exist, CLAIM_FILTER_DATA must be among them or the null check throws; with
        // no extras all three lists stay null and no adapters are made.
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            ClaimFilterData filterData = (ClaimFilterData) extras.getParcelable("CLAIM_FILTER_DATA");
            Intrinsics.checkNotNull(filterData);
            this.drugDataList = filterData.getDrugDataList();
            this.pharmacyDataList = filterData.getPharmacyDataList();
            this.physicianDataList = filterData.getPhysicianDataList();
            Collection drugs = this.drugDataList;
            if (drugs != null && !drugs.isEmpty()) {
                List dataList = this.drugDataList;
                Intrinsics.checkNotNull(dataList);
                // All three sections use ClaimDrugAdapter with the same first argument; only the
                // list differs.
                this.drugAdapter = new ClaimDrugAdapter(2, dataList);
                ((ThreeSectionBinding) this.getRootBinding()).recyclerTop.setAdapter(this.drugAdapter);
            }

            List pharmacies = this.pharmacyDataList;
            if (pharmacies != null && !pharmacies.isEmpty()) {
                List dataList = this.pharmacyDataList;
                Intrinsics.checkNotNull(dataList);
                this.pharmacyAdapter = new ClaimDrugAdapter(2, dataList);
                ((ThreeSectionBinding) this.getRootBinding()).recyclerMiddle.setAdapter(this.pharmacyAdapter);
            }

            List physicians = this.physicianDataList;
            if (physicians != null && !physicians.isEmpty()) {
                List dataList = this.physicianDataList;
                Intrinsics.checkNotNull(dataList);
                this.physicianAdapter = new ClaimDrugAdapter(2, dataList);
                ((ThreeSectionBinding) this.getRootBinding()).recyclerBottom.setAdapter(this.physicianAdapter);
            }
        }

        // Each header listener gets its own section's toggle icon and an index of 0, 1 or 2 for
        // the top, middle and bottom sections.
        drugsFilterHead.setOnClickListener(new ClaimFilterClickListener(this, drugsToggleIcon, 0));
        pharmaciesFilterHead.setOnClickListener(new ClaimFilterClickListener(this, pharmaciesToggleIcon, 1));
        physicianFilterHead.setOnClickListener(new ClaimFilterClickListener(this, physicianToggleIcon, 2));
        // The apply button is found by id rather than through the binding.
        this.findViewById(com.ixrilix.cpp.R.id.apply_filter).setOnClickListener(new ClickHandler2(9, this));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }

    /**
     * Example: a VISIBLE section becomes GONE and shows the plus icon, while a GONE or INVISIBLE
     * section becomes VISIBLE and shows the minus icon. A null section throws before anything
     * changes.
     */
    public static void toggleVisibility(RecyclerView toggleSection, ImageView toggleIcon) {
        Intrinsics.checkNotNull(toggleSection);
        if (toggleSection.getVisibility() == View.VISIBLE) {
            toggleIcon.setImageResource(com.ixrilix.cpp.R.drawable.ic_plus);
            toggleSection.setVisibility(View.GONE);
        } else {
            toggleIcon.setImageResource(com.ixrilix.cpp.R.drawable.ic_minus);
            toggleSection.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final Koin getKoin() {
        // Koin lookups use the shared instance from KoinHolder.
        return KoinHolder.get();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        menuInflater.inflate(com.ixrilix.cpp.R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Home (up) closes the screen.
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        } else if (itemId == com.ixrilix.cpp.R.id.action_reset_all) {
            // Adapters exist only for sections that have data
            ClaimDrugAdapter adapter = this.drugAdapter;
            if (adapter != null) {
                // Reset selects every item, then notifyDataSetChanged redraws all rows of that
                // section.
                adapter.selectAll(true);
                adapter.notifyDataSetChanged();
            }
            adapter = this.pharmacyAdapter;
            if (adapter != null) {
                adapter.selectAll(true);
                adapter.notifyDataSetChanged();
            }
            adapter = this.physicianAdapter;
            if (adapter != null) {
                adapter.selectAll(true);
                adapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns false at the first item whose isSelected is exactly TRUE, so a null flag counts as
     * unselected. An empty list gives true, and a null list throws. Example: flags [false, null]
     * give true; [false, true] give false. Items must be ClaimItemData or the cast fails.
     */
    public static boolean allUnselected(List list) {
        Intrinsics.checkNotNull(list);
        int size = list.size();

        for (int i = 0; i < size; ++i) {
            if (Intrinsics.areEqual(((ClaimItemData) list.get(i)).isSelected(), Boolean.TRUE)) {
                return false;
            }
        }

        return true;
    }
}
