/*
 * Screen built around a list (letterList), a number spinner (letterSpinner) and a filter panel
 * whose on/off state lives in the view model's visible value. The view model is built lazily
 * through getViewModel. initViews starts work in the view model's scope, and initData starts three
 * EobCoroutine jobs and observes docAvailableText and visible. onPostSetup routes the filter,
 * clear and trigger clicks to onClick. setSpinnerItems is static and takes the activity
 * explicitly, rebuilding the spinner adapter each time it is called.
 */
package com.ixrilix.modules.eob.view;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixrilix.cpp.R;

import java.util.ArrayList;
import java.util.Iterator;

import garteto.ActivityEobBinding;
import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CollectionUtils;
import garteto.ComparableOrder;
import garteto.CoroutineLauncher;
import garteto.DividerDecoration;
import garteto.EobCoroutine;
import garteto.EobObserver;
import garteto.EobViewModel;
import garteto.LazyMode;
import garteto.LazyProvider;
import garteto.Lazies;
import garteto.LazyValue;
import garteto.ListUtils;
import garteto.LiveDataObserver;
import garteto.RuntimeChecks;
import garteto.ItemSelectedListener;
import garteto.SuspendBlock;
import garteto.ViewModelScope;

public final class EOBActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_POSITION = 0;
    /**
     * Holds a kotlin.Lazy, so the view model is created on the first getViewModel call and the
     * same instance is returned after that.
     */
    public final Object viewModel$delegate = Lazies.lazy(LazyMode.NONE, new LazyProvider(21, this));

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_eob;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.label_eob_letters);
    }

    @Override
    public final void initViews() {
        EobViewModel viewModel = getViewModel();
        // The SuspendBlock is built around this view model and runs in the scope
        // ViewModelScope.get returns for it, not in the activity's scope.
        CoroutineLauncher.launch(ViewModelScope.get(viewModel), null, null, new SuspendBlock(viewModel, null, 20), 3);
        ((ActivityEobBinding) getRootBinding()).letterList.addItemDecoration(new DividerDecoration(((ActivityEobBinding) getRootBinding()).letterList.getContext()));
    }

    @Override
    public final void initData() {
        // The three jobs differ only in the last EobCoroutine argument (1, 3, 5), and each is
        // launched separately on the scope AppContext.getLifecycleScope gives for this activity.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new EobCoroutine(this, null, 1), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new EobCoroutine(this, null, 3), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new EobCoroutine(this, null, 5), 3);
        getViewModel().docAvailableText.observe(this, new LiveDataObserver(new EobObserver(this, 0), 8));
        getViewModel().visible.observe(this, new LiveDataObserver(new EobObserver(this, 1), 8));
    }

    @Override
    public final void onPostSetup() {
        ((ActivityEobBinding) getRootBinding()).filterButton.setOnClickListener(this);
        ((ActivityEobBinding) getRootBinding()).clearButton.setOnClickListener(this);
        ((ActivityEobBinding) getRootBinding()).spinnerTrigger.setOnClickListener(this);
        ((ActivityEobBinding) getRootBinding()).letterSpinner.setOnItemSelectedListener(new ItemSelectedListener(1, this));
    }

    public final EobViewModel getViewModel() {
        return (EobViewModel) ((kotlin.Lazy) this.viewModel$delegate).getValue();
    }

    // Fills the spinner with the given numeric strings, sorted; non-null entries must parse as integers.
    public static final void setSpinnerItems(EOBActivity eOBActivity, ArrayList arrayList) {
        ArrayList arrayList3 = null;
        if (arrayList != null) {
            // Parsing to Integer first makes the sort numeric. Input ["10", "9", "2"] comes back
            // as "2", "9", "10", where a string sort would put "10" first. "07" comes back as "7",
            // and a non-numeric entry makes parseInt throw NumberFormatException.
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = null;
                String str = (String) it.next();
                // Null entries are skipped, not added as null.
                if (str != null) {
                    num = Integer.valueOf(Integer.parseInt(str));
                }
                if (num != null) {
                    arrayList2.add(num);
                }
            }
            Iterable sorted = CollectionUtils.sortedWith(arrayList2, ComparableOrder.NATURAL_ORDER);
            arrayList3 = new ArrayList(ListUtils.collectionSizeOrDefault(sorted, 10));
            Iterator it2 = sorted.iterator();
            while (it2.hasNext()) {
                arrayList3.add(String.valueOf(((Number) it2.next()).intValue()));
            }
        }
        // A null input gives an adapter over an empty list, so the spinner is emptied rather than
        // keeping its old items.
        ArrayAdapter arrayAdapter = new ArrayAdapter(eOBActivity, android.R.layout.simple_spinner_dropdown_item, arrayList3 == null ? new ArrayList() : arrayList3);
        ((ActivityEobBinding) eOBActivity.getRootBinding()).letterSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onClick(View view) {
        boolean z = true;
        // Filter and clear both flip visible. TRUE becomes false, while false or a still-null
        // value becomes true, so the first click sets it to true.
        if (RuntimeChecks.areEqual(view, ((ActivityEobBinding) getRootBinding()).filterButton) || RuntimeChecks.areEqual(view, ((ActivityEobBinding) getRootBinding()).clearButton)) {
            if (RuntimeChecks.areEqual(getViewModel().visible.getValue(), Boolean.TRUE)) {
                z = false;
            }
            getViewModel().visible.setValue(z);
        } else if (RuntimeChecks.areEqual(view, ((ActivityEobBinding) getRootBinding()).spinnerTrigger)) {
            ((ActivityEobBinding) getRootBinding()).letterSpinner.performClick();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // super runs first. The cart and notification items are hidden only if present, and a null
        // menu is tolerated.
        super.onCreateOptionsMenu(menu);
        MenuItem menuItem = null;
        MenuItem findItem = menu != null ? menu.findItem(R.id.action_cart) : null;
        if (findItem != null) {
            findItem.setVisible(false);
        }
        if (menu != null) {
            menuItem = menu.findItem(R.id.action_notification);
        }
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        // Returning true keeps the menu displayed.
        return true;
    }
}
