/*
 * Lets the user pick a colour in the pill identifier. initViews gives the view model the file name
 * "pill_identifier.json" through stateSource and installs a multi-view-type adapter. initData then
 * observes the view model's uiState. Both steps use SelectColorAction, with 0 for item actions and
 * 1 for state updates. The options menu hides the share, cart and notification items.
 */
package com.ixrilix.modules.pillidentifier.ui.selectcolor;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

import garteto.ActivityPiSelectBinding;
import garteto.AppViewModel5;
import garteto.BindingActivity;
import garteto.LiveDataObserver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyKt;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.MultiViewTypeAdapter;
import garteto.SelectColorAction;

public final class PISelectColorActivity extends BindingActivity<ActivityPiSelectBinding> {
    public static final int DEFAULT_INDEX = 0;
    public MultiViewTypeAdapter adapter;
    /**
     * Created without locking on the first getViewModel call.
     */
    public final Object viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(14, this));

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_pi_select;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(R.string.color);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void initViews() {
        setupRecyclerDivider(getRootBinding().recyclerView);
        AppViewModel5 viewModel = getViewModel();
        viewModel.getClass();
        // This value is written before initData registers the uiState observer.
        viewModel.stateSource.setValue("pill_identifier.json");
        setupRecyclerDivider(getRootBinding().recyclerView);
        // The adapter gets SelectColorAction with 0, while the uiState observer gets the same
        // class with 1.
        this.adapter = new MultiViewTypeAdapter(new SelectColorAction(this, 0));
        RecyclerView recyclerView = getRootBinding().recyclerView;
        MultiViewTypeAdapter multiViewTypeAdapter = this.adapter;
        // The adapter was assigned just above, so in this flow the throwing branch is not reached.
        if (multiViewTypeAdapter != null) {
            recyclerView.setAdapter(multiViewTypeAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public final void initData() {
        getViewModel().uiState.observe(this, new LiveDataObserver(new SelectColorAction(this, 1), 22));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The superclass builds the menu first, and then the three items are hidden.
        super.onCreateOptionsMenu(menu);
        // A null menu or a missing item id is skipped rather than failing.
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.action_share);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem findItem2 = menu.findItem(R.id.action_cart);
            if (findItem2 != null) {
                findItem2.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem findItem3 = menu.findItem(R.id.action_notification);
            if (findItem3 != null) {
                findItem3.setVisible(false);
            }
        }
        // Returning true keeps the menu shown with its remaining items.
        return true;
    }

    private AppViewModel5 getViewModel() {
        return (AppViewModel5) ((Lazy) viewModelDelegate).getValue();
    }
}
