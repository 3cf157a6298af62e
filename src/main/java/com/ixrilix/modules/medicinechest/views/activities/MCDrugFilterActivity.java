/*
 * Lets the user choose which drugs of a graph are shown, working on a list of MCGraphDrugInfo
 * passed in the intent. Each item's showDrug flag is changed in place through the adapter.
 * updateMenuState then brings the "select all" and "deselect all" menu items, and the enabled
 * state of the button container, in line with the adapter's current list. The menu items exist
 * only after onCreateOptionsMenu. updateMenuState null-checks them, and it runs from initViews,
 * from onCreateOptionsMenu and after every bulk change, so whichever call comes last sets the
 * final state.
 */
package com.ixrilix.modules.medicinechest.views.activities;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import garteto.ActionFunction3;
import garteto.BaseActivity;
import garteto.ClickHandler2;
import garteto.CommonUtils;
import garteto.McDrugListBinding;
import garteto.IndexedRunnable;
import garteto.ItemDiffCallback;
import garteto.MultiViewTypeAdapter;
import kotlin.jvm.internal.Intrinsics;
import garteto.ResponseStatusHelper;

public final class MCDrugFilterActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Stays null until onCreateOptionsMenu finds the item, and also stays null if the menu has no
     * such id.
     */
    public MenuItem deselectAllItem;
    public MenuItem selectAllItem;
    /**
     * Null when the intent lacks the "mc_graph_drug_list" extra, in which case the screen closes
     * straight away.
     */
    public ArrayList drugList;
    /**
     * Built once in the constructor and handed to the adapter in initViews.
     */
    public final ActionFunction3 selectionCallback;
    public final MultiViewTypeAdapter drugAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_mc_drug_filter;
    }

    @Override
    public final String getToolbarTitle() {
        String title = this.getString(R.string.medicine_chest_drugs);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void initViews() {
        this.drugList = this.getIntent().getParcelableArrayListExtra("mc_graph_drug_list");
        ArrayList list = this.drugList;
        // A missing list shows a generic error toast and finishes, without binding any views.
        if (list == null) {
            CommonUtils.showToast(0, this.getString(R.string.went_wrong));
            this.finish();
        } else {
            MultiViewTypeAdapter adapter = this.drugAdapter;
            adapter.q(list);
            ((McDrugListBinding) this.getRootBinding()).recyclerView.setAdapter(adapter);
            // Runs before the options menu exists, so at this point it only sets the button's
            // enabled state.
            this.updateMenuState();
            ((McDrugListBinding) this.getRootBinding()).buttonContainer.setOnClickListener(new ClickHandler2(27, this));
            ActionFunction3 callback = this.selectionCallback;
            // Repeats the non-null check that a Kotlin property setter would do, before storing
            // the callback on the adapter.
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            adapter.visibleIndices = callback;
            ((McDrugListBinding) this.getRootBinding()).buttonContainer.postDelayed(new IndexedRunnable(18, this), 100L);
        }
    }

    @Override
    public final void initData() {
    }

    // All shown: offer "deselect all"; otherwise offer "select all", and disable the button when none is shown.
    public final void updateMenuState() {
        // An empty list leaves allShown true, so the button is enabled and "deselect all" is
        // offered even with no drugs.
        MultiViewTypeAdapter adapter = this.drugAdapter;
        List currentList = adapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        boolean allShown = true;
        Iterator iterator = currentList.iterator();
        while (iterator.hasNext()) {
            if (!((MCGraphDrugInfo) iterator.next()).getShowDrug()) {
                allShown = false;
                break;
            }
        }

        if (allShown) {
            ((McDrugListBinding) this.getRootBinding()).buttonContainer.setEnabled(true);
            MenuItem deselectAll = this.deselectAllItem;
            if (deselectAll != null) {
                deselectAll.setVisible(true);
            }

            MenuItem selectAll = this.selectAllItem;
            if (selectAll != null) {
                selectAll.setVisible(false);
            }
            return;
        }

        // Reached only when at least one drug is hidden; this pass checks whether any drug is
        // still shown.
        List refreshedList = adapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(refreshedList, "getCurrentList(...)");
        boolean anyShown = false;
        Iterator refreshedIterator = refreshedList.iterator();
        while (refreshedIterator.hasNext()) {
            if (((MCGraphDrugInfo) refreshedIterator.next()).getShowDrug()) {
                anyShown = true;
                break;
            }
        }

        // This is the only place the button is disabled. With some but not all drugs shown,
        // it is enabled again.
        ((McDrugListBinding) this.getRootBinding()).buttonContainer.setEnabled(anyShown);

        MenuItem deselectAll = this.deselectAllItem;
        if (deselectAll != null) {
            deselectAll.setVisible(false);
        }

        MenuItem selectAll = this.selectAllItem;
        if (selectAll != null) {
            selectAll.setVisible(true);
        }
    }

    /**
     * Sets every drug in the adapter's current list to the same flag. The list object stays the
     * same, so each position is notified on its own to force a rebind. For example, three drugs
     * give notifyItemChanged(0), (1) and (2), then one menu refresh.
     */
    public final void setAllDrugsShown(boolean shown) {
        MultiViewTypeAdapter adapter = this.drugAdapter;
        int index = 0;
        Iterable currentList = adapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");

        for (Iterator iterator = currentList.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            int position = index;
            // The index can only go negative after int overflow; the helper throws in that case,
            // and the throw null after it is never reached.
            if (index < 0) {
                ResponseStatusHelper.throwIndexOverflow();
                throw null;
            }

            ((MCGraphDrugInfo) item).setShowDrug(shown);
            adapter.notifyItemChanged(position);
        }

        // Runs once after the whole loop, so the menu and button reflect the final state and not
        // each step.
        this.updateMenuState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getMenuInflater(...)");
        inflater.inflate(R.menu.mc_drug_filter, menu);
        MenuItem deselectAll = null;
        MenuItem selectAll;
        // A null menu leaves both item fields null, and updateMenuState then skips them.
        if (menu != null) {
            selectAll = menu.findItem(R.id.action_select_all);
        } else {
            selectAll = null;
        }

        this.selectAllItem = selectAll;
        if (menu != null) {
            deselectAll = menu.findItem(R.id.action_deselect_all);
        }

        this.deselectAllItem = deselectAll;
        // This is the first call in which the menu items can be non-null, so the initial
        // visibility is applied here.
        this.updateMenuState();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_select_all) {
            this.setAllDrugsShown(true);
            // Records the action under the name "select_all" after the change has been applied.
            BaseActivity.trackEvent(this, "select_all", null, null, 6);
            return true;
        } else if (itemId == R.id.action_deselect_all) {
            this.setAllDrugsShown(false);
            BaseActivity.trackEvent(this, "deselect_all", null, null, 6);
            return true;
        } else {
            // Any other item, such as the toolbar's up button, goes to the base activity.
            return super.onOptionsItemSelected(item);
        }
    }

    public MCDrugFilterActivity() {
        super();
        // Both fields are built in the constructor, so the adapter exists before initViews
        // attaches it.
        this.selectionCallback = new ActionFunction3(12, this);
        this.drugAdapter = new MultiViewTypeAdapter(new ItemDiffCallback(9));
    }
}
