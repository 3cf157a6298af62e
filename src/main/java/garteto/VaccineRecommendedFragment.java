/*
 * Lists the view model's vaccines that are past recommended, not taken and visible, sorted, or
 * shows a message when none qualify. bindRecommendedVaccines runs once from setupViews and again
 * whenever the configuration list emits. onPause refreshes the row in the shared
 * BaseVaccineFragment.pendingPosition and then clears it.
 */
package garteto;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;

import java.util.ArrayList;
import java.util.List;

public final class VaccineRecommendedFragment extends BaseVaccineFragment<ListItemViewHolder> {
    public DpcVaccineAdapter recommendedAdapter;
    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.vaccine_recommended_fragment;
    }

    @Override
    public final void setupViews() {
        bindRecommendedVaccines();
    }

    @Override
    public final void observeViewModel() {
        super.observeViewModel();
        // The vaccine configurations the view model loads; each new list binds the past
        // recommended vaccines again.
        final ValueHolder5 vaccinesData = getViewModel().getConfigList().getValue();
        // With no configuration list yet, no observer is added and the list is bound only from
        // setupViews.
        if (vaccinesData != null) {
            vaccinesData.observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> {
                bindRecommendedVaccines();
                return kotlin.Unit.INSTANCE;
            }, 28));
        }
    }

    public final void bindRecommendedVaccines() {
        // A null result skips filtering and leads to the empty-state message.
        final Iterable vaccineAdapterModels = this.getViewModel().loadAdapterList();
        final List vaccines;
        if (vaccineAdapterModels != null) {
            ArrayList pastRecommended = new ArrayList<>();
            for (Object item : vaccineAdapterModels) {
                VaccineAdapterModel model = (VaccineAdapterModel) item;
                VaccineConfig vaccineConfig = model.getVaccineConfig();
                // The flags are ints. A model is kept only when isPastRecommended is 1, isTaken is
                // 0 and isVaccineVisible is 1, so past recommended 1 with taken 1 is left out, and
                // a null config drops the model.
                if (vaccineConfig != null && vaccineConfig.isPastRecommended() == 1) {
                    VaccineConfig takenConfig = model.getVaccineConfig();
                    if (takenConfig != null && takenConfig.isTaken() == 0) {
                        VaccineConfig visibleConfig = model.getVaccineConfig();
                        if (visibleConfig != null && visibleConfig.isVaccineVisible() == 1) {
                            pastRecommended.add(item);
                        }
                    }
                }
            }
            vaccines = ListUtils.toList(pastRecommended);
        } else {
            vaccines = null;
        }
        if (vaccines != null) {
            ListSorter.sortWith(vaccines, new SortComparator(13));
        }

        // Both null and empty lists show the no_past_recommended_vaccine text instead of the list.
        if (vaccines != null && !vaccines.isEmpty()) {
            this.getBinding().recyclerView.setVisibility(View.VISIBLE);
            this.getBinding().titleView.setVisibility(View.GONE);
            final RecyclerView recyclerView = this.getBinding().recyclerView;
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            ClickActionListener2 clickListener = new ClickActionListener2(25, this);
            // Each bind creates a new adapter and replaces the field, so onPause notifies the
            // adapter from the latest bind.
            recyclerView.setAdapter(this.recommendedAdapter = new DpcVaccineAdapter(this, clickListener, new VaccineItemClickHandler(this, 0), new VaccineItemClickHandler(this, 1), 1));
            // Any layout manager other than a LinearLayoutManager throws ClassCastException here;
            // with none set, the scroll to the first item is skipped.
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (lm != null) {
                lm.smoothScrollToPosition(recyclerView, null, 0);
            }

            DpcVaccineAdapter vaccineAdapter = this.recommendedAdapter;
            if (vaccineAdapter != null) {
                // The list is submitted only after the adapter is attached.
                vaccineAdapter.submitList(vaccines);
            }

        } else {
            this.getBinding().recyclerView.setVisibility(View.GONE);
            this.getBinding().titleView.setVisibility(View.VISIBLE);
            this.getBinding().titleView.setText(this.getString(com.ixrilix.cpp.R.string.no_past_recommended_vaccine));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pendingPosition is static, so all BaseVaccineFragment instances share it, and -1 means
        // no row is pending.
        int n = BaseVaccineFragment.pendingPosition;
        if (n != -1) {
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) this.getBinding().recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                // Change animations are turned off so that notifyItemChanged rebinds the row
                // without animating.
                itemAnimator.setSupportsChangeAnimations(false);
            }

            DpcVaccineAdapter vaccineAdapter = this.recommendedAdapter;
            if (vaccineAdapter != null) {
                vaccineAdapter.notifyItemChanged(n);
            }
            // Reset so the same row is not refreshed again on the next pause.
            BaseVaccineFragment.pendingPosition = -1;

        }
    }
}
