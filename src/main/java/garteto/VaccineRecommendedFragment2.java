/*
 * Shows the vaccines that are recommended, not yet taken and visible in a RecyclerView, or a
 * no-recommended message when there are none. populateRecommended does the work: it filters and
 * sorts the view model's adapter list and installs a new DpcAndVaccineAdapter. It runs from
 * setupViews and again for each configuration list the view model emits. resetAnimationAt rebinds
 * one row, and onPause uses it for the index held in the static
 * BaseVaccineFragment.pendingPosition, which this class shares with its base class.
 */
package garteto;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.LazyThreadSafetyMode;

public final class VaccineRecommendedFragment2 extends BaseVaccineFragment<ListItemViewHolder> {
    /**
     * Replaced by each populateRecommended call that finds items; until then it stays null, which
     * resetAnimationAt tolerates.
     */
    public DpcAndVaccineAdapter adapter;

    public VaccineRecommendedFragment2() {
        ScreenViewModelProvider provider = new ScreenViewModelProvider(19, this);
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(this, provider, 22));
    }

    public final void populateRecommended() {
        List recommendedList;
        // A null list from the view model takes the empty branch and shows the no-recommended
        // message.
        Iterable<VaccineAdapterModel> loadAdapterList = getViewModel().loadAdapterList();
        if (loadAdapterList != null) {
            ArrayList filtered = new ArrayList();
            Iterator it = loadAdapterList.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                VaccineAdapterModel it2 = (VaccineAdapterModel) element;
                VaccineConfig vaccineConfig = it2.getVaccineConfig();
                // An item is kept only when its VaccineConfig is non-null, isRecommended is 1,
                // isTaken is 0 and isVaccineVisible is 1. For example, an item with isRecommended
                // 1 and isTaken 1 is left out.
                if (vaccineConfig != null && vaccineConfig.isRecommended() == 1) {
                    VaccineConfig vaccineConfig2 = it2.getVaccineConfig();
                    if (vaccineConfig2 != null && vaccineConfig2.isTaken() == 0) {
                        VaccineConfig vaccineConfig3 = it2.getVaccineConfig();
                        if (vaccineConfig3 != null && vaccineConfig3.isVaccineVisible() == 1) {
                            filtered.add(element);
                        }
                    }
                }
            }
            recommendedList = CollectionUtils.copyList(filtered);
        } else {
            recommendedList = null;
        }
        List mutableRecommendedList = recommendedList;
        if (mutableRecommendedList != null) {
            ListSorter.sort(mutableRecommendedList, new SortComparator(13));
        }
        // A null or empty result skips this block and goes to the message branch below, which
        // hides the list.
        if (mutableRecommendedList != null && !mutableRecommendedList.isEmpty()) {
            getBinding().recyclerView.setVisibility(View.VISIBLE);
            getBinding().titleView.setVisibility(View.GONE);
            RecyclerView recyclerView = getBinding().recyclerView;
            // setHasFixedSize(true) tells RecyclerView that item changes do not alter the view's
            // own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            // The listener built with index 1 goes to the adapter ahead of the one with index 0,
            // while the two handlers go in as 0 then 1.
            VaccineActionClickListener listener = new VaccineActionClickListener(this, 0);
            VaccineActionClickListener listener1 = new VaccineActionClickListener(this, 1);
            VaccineActionHandler2 callback = new VaccineActionHandler2(this, 0);
            VaccineActionHandler2 callback1 = new VaccineActionHandler2(this, 1);
            this.adapter = new DpcAndVaccineAdapter(this, listener1, listener, callback, callback1);
            recyclerView.setAdapter(this.adapter);
            // The layout manager must be a LinearLayoutManager or null, or the cast throws; when
            // it is present, the list scrolls back to position 0.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                linearLayoutManager.smoothScrollToPosition(recyclerView, null, 0);
            }
            DpcAndVaccineAdapter dpcAndVaccineAdapter = this.adapter;
            if (dpcAndVaccineAdapter != null) {
                dpcAndVaccineAdapter.submitList(mutableRecommendedList);
                return;
            }
            return;
        }
        getBinding().recyclerView.setVisibility(View.GONE);
        getBinding().titleView.setVisibility(View.VISIBLE);
        getBinding().titleView.setText(getString(com.ixrilix.cpp.R.string.no_recommended_vaccine));
    }

    @Override
    public final void onPause() {
        // pendingPosition of -1 means nothing is pending. The index is reset after use, so the
        // refresh runs only once per pending value.
        super.onPause();
        if (BaseVaccineFragment.pendingPosition != -1) {
            resetAnimationAt(BaseVaccineFragment.pendingPosition);
            BaseVaccineFragment.pendingPosition = -1;
        }
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.vaccine_recommended_fragment;
    }

    @Override
    public final void setupViews() {
        populateRecommended();
    }

    @Override
    public final void observeViewModel() {
        super.observeViewModel();
        // The observer is registered only if the config list holder already has a value when this
        // runs. If it is null, later lists do not trigger populateRecommended from here.
        ValueHolder5 configList = getViewModel().getConfigList().getValue();
        if (configList != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Each new configuration list shows the recommended vaccines again.
            configList.observe(viewLifecycleOwner, new LiveDataObserver(value -> {
                populateRecommended();
                return kotlin.Unit.INSTANCE;
            }, 29));
        }
    }

    /**
     * Change animations are turned off before notifyItemChanged so the row rebinds without a
     * cross-fade. The row is not touched while adapter is null.
     */
    public final void resetAnimationAt(int position) {
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        SimpleItemAnimator defaultItemAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (defaultItemAnimator != null) {
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
        DpcAndVaccineAdapter dpcAndVaccineAdapter = this.adapter;
        if (dpcAndVaccineAdapter != null) {
            dpcAndVaccineAdapter.notifyItemChanged(position);
        }
    }
}
