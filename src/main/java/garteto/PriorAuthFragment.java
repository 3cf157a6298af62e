/*
 * Fragment that lists prior-authorization summaries and reacts to the details screen. onStart
 * launches PrescriptionListCoroutine in the lifecycle scope, and showPriorAuths rebuilds the
 * adapter and layout manager from the data it is handed. The adapter calls back onDetailsClick,
 * which starts the details activity under request 1001. onActivityResult then either launches the
 * view model's SyncTask or, using the list held by the adapter, clears the in-cart flag of the
 * prescriptions the details screen reports and redraws the rows.
 */
package garteto;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilix.modules.dpc.api.PrescriptionsResponse;
import com.ixrilix.modules.priorauth.models.PriorAuthDataModel;
import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel;
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class PriorAuthFragment extends BaseFragment<PriorAuthFragmentBinding> implements PriorAuthItemListener {
    public PriorAuthAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * LazyThreadSafetyMode.NONE gives a lazy without locking; the view model is created on the
     * first getValue.
     */
    public final Object viewModel$delegate;

    public PriorAuthFragment() {
        super();
        LazyProvider ownerProducer = new LazyProvider(11, this);
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(this, ownerProducer, 11));
    }

    public final PriorAuthViewModel2 getViewModel() {
        return (PriorAuthViewModel2) ((Lazy) viewModel$delegate).getValue();
    }

    /**
     * Shows the summaries the list keeps (PriorAuthFilter), newest first: prior authorizations,
     * then appeal outcomes (Upheld, Overturned, Closed), each group headed by its section row.
     */
    public final void showPriorAuths(PriorAuthDataModel data) {
        ArrayList<PriorAuthSummaryInfoModel> priorAuths = new ArrayList<>();
        ArrayList<PriorAuthSummaryInfoModel> appeals = new ArrayList<>();
        for (PriorAuthSummaryInfoModel item : PriorAuthFilter.filterForDisplay(data)) {
            String status = item.getStatus();
            // Appeal outcomes match Upheld, Overturned or Closed in any letter case; every other
            // status, null included, goes to the prior-authorization group.
            if ("Upheld".equalsIgnoreCase(status) || "Overturned".equalsIgnoreCase(status) || "Closed".equalsIgnoreCase(status)) {
                appeals.add(item);
            } else {
                priorAuths.add(item);
            }
        }
        // Undated entries sort last.
        Comparator<PriorAuthSummaryInfoModel> newestFirst = (first, second) -> {
            Date firstDate = CommonUtils.parseUsDate(first.getSortingDates());
            Date secondDate = CommonUtils.parseUsDate(second.getSortingDates());
            if (firstDate == null || secondDate == null) {
                // Example: an undated first and a dated second return 1, so the first moves after
                // the second; two undated entries return 0 and keep their order, because
                // Collections.sort is stable.
                return firstDate == null ? (secondDate == null ? 0 : 1) : -1;
            }
            return secondDate.compareTo(firstDate);
        };
        Collections.sort(priorAuths, newestFirst);
        Collections.sort(appeals, newestFirst);
        ArrayList<PriorAuthSummaryInfoModel> shown = new ArrayList<>(priorAuths);
        shown.addAll(appeals);
        // A null input still gets a model, so the adapter always receives the combined list.
        PriorAuthDataModel model = data != null ? data : new PriorAuthDataModel();
        model.setPaSummaryInfo(shown);
        // The two ints are the section-row positions, or -1 when a group is empty. With 3 prior
        // auths and 2 appeals they are 0 and 3; with no prior auths they are -1 and 0.
        adapter = new PriorAuthAdapter(model, priorAuths.isEmpty() ? -1 : 0, appeals.isEmpty() ? -1 : priorAuths.size());
        // Set before the adapter is attached, so that row clicks reach onDetailsClick.
        adapter.listener = this;
        layoutManager = new LinearLayoutManager(requireContext());
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setAdapter(adapter);
    }

    /** Opens the summary's details; they answer under request 1001 (onActivityResult). */
    @Override
    public final void onDetailsClick(PriorAuthSummaryInfoModel summary) {
        Intent intent = new Intent(requireContext(), PriorAuthDetailsActivity.class);
        intent.putExtra("PA_INFO_MODEL", summary);
        startActivityForResult(intent, 1001);
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_prior_auth;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getBinding().recyclerView.setAdapter(null);


        PriorAuthViewModel2 vm = (PriorAuthViewModel2) ((Lazy) viewModel$delegate).getValue();
        // SyncTask runs on the view model's own scope, so the work is tied to the view model and
        // not to the destroyed view.
        CoroutineLauncher.launch(
            ViewModelScope.scopeOf(vm), null, null,
            new SyncTask(vm, null, 9),
            3
        );
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A new PrescriptionListCoroutine is launched on every onStart, in the fragment's
        // lifecycle scope.
        CoroutineLauncher.launch(
            AppContext.getLifecycleScope(this), null, null,
            new PrescriptionListCoroutine(this, null, 1),
            3
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that is not RESULT_OK under request 1001 is ignored, including a cancelled
        // details screen.
        if (resultCode != Activity.RESULT_OK || requestCode != 1001) {
            return;
        }


        // When the details screen sets navigate-pa, the same SyncTask as in onDestroyView is
        // launched and the local rows are left untouched.
        boolean navigatePa = data != null && data.getBooleanExtra("navigate-pa", false);

        if (navigatePa) {
            PriorAuthViewModel2 vm = (PriorAuthViewModel2) ((Lazy) viewModel$delegate).getValue();
            CoroutineLauncher.launch(
                ViewModelScope.scopeOf(vm), null, null,
                new SyncTask(vm, null, 9),
                3
            );
            return;
        }


        PriorAuthAdapter adp = adapter;
        List<PriorAuthSummaryInfoModel> items = null;

        if (adp != null) {
            // The adapter's model is the one showPriorAuths built, so items is the displayed list
            // in display order, or null if no list has been shown yet.
            PriorAuthDataModel pdm = adp.priorAuthData;
            if (pdm != null) {
                items = pdm.getPaSummaryInfo();
            }
        }


        List<String> deletedRxList;
        if (data != null) {
            deletedRxList = data.getStringArrayListExtra("deleted_rxs");
        } else {
            deletedRxList = null;
        }


        // Prescriptions removed on the result screen are no longer in the cart
        if (deletedRxList != null) {
            Iterator iter = deletedRxList.iterator();
            while (iter.hasNext()) {
                String rxId = (String) iter.next();
                PriorAuthSummaryInfoModel match = null;
                if (items != null) {
                    Iterator iter2 = items.iterator();
                    while (iter2.hasNext()) {
                        PriorAuthSummaryInfoModel item = (PriorAuthSummaryInfoModel) iter2.next();
                        PrescriptionsResponse pr = item.getPrescriptionDetails();
                        String currentRxId = (pr != null) ? pr.getRxId() : null;
                        // For each deleted id, only the first row whose prescription id matches
                        // through sameText is changed; ids with no row are skipped.
                        if (StringUtils2.sameText(currentRxId, rxId, false))
                        {
                            match = item;
                            break;
                        }
                    }
                }
                if (match != null) {
                    PrescriptionsResponse matchedResponse = match.getPrescriptionDetails();
                    if (matchedResponse != null) {
                        matchedResponse.setInCart(Boolean.FALSE);
                    }
                }
            }
        }


        PriorAuthSummaryInfoModel summaryInfo;
        if (data != null) {
            // summary_info is the summary the details screen sends back, and its rx id picks the
            // row to update.
            summaryInfo = (PriorAuthSummaryInfoModel) data.getParcelableExtra("summary_info");
        } else {
            summaryInfo = null;
        }


        PriorAuthSummaryInfoModel matchedSummary = null;
        if (items != null) {
            String rxIdFromSummary = null;
            if (summaryInfo != null) {
                PrescriptionsResponse prData = summaryInfo.getPrescriptionDetails();
                if (prData != null) {
                    rxIdFromSummary = prData.getRxId();
                }
            }
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                PriorAuthSummaryInfoModel item = (PriorAuthSummaryInfoModel) iter.next();
                PrescriptionsResponse itemPrRes = item.getPrescriptionDetails();
                String itemRxId = (itemPrRes != null) ? itemPrRes.getRxId() : null;
                // When summary_info is missing or carries no rx id, rxIdFromSummary is null, and
                // the first row whose prescription id is also null matches.
                if (Intrinsics.areEqual(itemRxId, rxIdFromSummary)) {
                    matchedSummary = item;
                    break;
                }
            }
        }

        if (items != null) {
            if (matchedSummary != null) {
                PrescriptionsResponse pr = matchedSummary.getPrescriptionDetails();
                if (pr != null) {
                    // Only the matched row's in-cart flag changes; the list keeps its order and
                    // size.
                    pr.setInCart(Boolean.FALSE);
                }
            }
        }

        RecyclerAdapterBase rAdapter = adapter;
        if (rAdapter != null) {
            // A full refresh redraws every row, since several rows may have changed above.
            rAdapter.notifyDataSetChanged();
        }
    }
}
