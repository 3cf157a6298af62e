/*
 * Runs one of six short coroutine bodies against a DpcMailOrderFragment, chosen by variant.
 * Variants 0 and 1 hide the skeleton placeholder rows and variant 3 shows them. Variant 2 hides
 * the result views and then shows the skeleton. Variant 4 applies the fragment's response filter
 * to the current price response and returns that response. Variant 5 hides the skeleton and lays
 * out the mail order results. invoke makes a fresh instance through create with the same fragment
 * and variant, then runs invokeSuspend on it directly. No body has a suspension point, so each
 * finishes in that one call.
 */
package garteto;

import android.view.View;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.DrugRequestModel;

import java.util.List;

public final class PriceLoadCoroutine extends SuspendBody implements TwoArgFunction {
    // selects which of the bundled coroutine bodies this instance runs
    public final int variant;
    public final DpcMailOrderFragment fragment;

    public PriceLoadCoroutine(DpcMailOrderFragment fragment, CoroutineContinuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int variant = this.variant;
        CoroutineScopeHandle scopeHandle = (CoroutineScopeHandle) scope;
        CoroutineContinuation completion = (CoroutineContinuation) continuation;
        switch (variant) {
            case 0:
                {
                    // This instance acts only as a factory holding the fragment and variant; the
                    // body runs on the new copy.
                    PriceLoadCoroutine coroutine = (PriceLoadCoroutine) create(scopeHandle, completion);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    PriceLoadCoroutine coroutine = (PriceLoadCoroutine) create(scopeHandle, completion);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    PriceLoadCoroutine coroutine = (PriceLoadCoroutine) create(scopeHandle, completion);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    PriceLoadCoroutine coroutine = (PriceLoadCoroutine) create(scopeHandle, completion);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            // Every other branch discards the body's result and returns Unit. Only this branch
            // hands back what invokeSuspend returns, the price response.
            case 4:
                return ((PriceLoadCoroutine) create(scopeHandle, completion)).invokeSuspend(UnitValue.INSTANCE);
            default:
                {
                    PriceLoadCoroutine coroutine = (PriceLoadCoroutine) create(scopeHandle, completion);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
        // Any variant outside 0 to 4 becomes 5 here, so a copy made for -1 or 9 runs the default
        // body, just as the original would.
        switch (variant) {
            case 0:
                return new PriceLoadCoroutine(fragment, continuation, 0);
            case 1:
                return new PriceLoadCoroutine(fragment, continuation, 1);
            case 2:
                return new PriceLoadCoroutine(fragment, continuation, 2);
            case 3:
                return new PriceLoadCoroutine(fragment, continuation, 3);
            case 4:
                return new PriceLoadCoroutine(fragment, continuation, 4);
            default:
                return new PriceLoadCoroutine(fragment, continuation, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Object unit = UnitValue.INSTANCE;
        DpcMailOrderFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    // A failure resumed into the body is rethrown at this point, so the views are
                    // touched only on success.
                    ResultChecks.throwOnFailure(result);
                    // False is passed as the show flag, with start and end markers read fresh from
                    // the list adapter binding. The layout id names the skeleton row.
                    SkeletonHelper.showSkeleton(fragment, false,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonStart,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonEnd,
                            new Integer(R.layout.skeleton_row_dpc_local_price_layout));
                    return unit;
                }
            case 1:
                {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultChecks.throwOnFailure(result);
                    SkeletonHelper.showSkeleton(fragment, false,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonStart,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonEnd,
                            new Integer(R.layout.skeleton_row_dpc_local_price_layout));
                    return unit;
                }
            case 2:
                {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultChecks.throwOnFailure(result);
                    ((MailOrderFragmentBinding) fragment.getBinding()).recyclerView.setVisibility(View.GONE);
                    ((MailOrderFragmentBinding) fragment.getBinding()).noResultWidget.setVisibility(View.GONE);
                    ((MailOrderFragmentBinding) fragment.getBinding()).noResultSecondaryWidget.setVisibility(View.GONE);
                    ((MailOrderFragmentBinding) fragment.getBinding()).headerPanel.contentSection.contentView.setVisibility(View.GONE);
                    // The skeleton is turned on only after the list, both no-result widgets and
                    // the header content are hidden, so the placeholder rows are the only content
                    // while prices load.
                    SkeletonHelper.showSkeleton(fragment, true,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonStart,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonEnd,
                            new Integer(R.layout.skeleton_row_dpc_local_price_layout));
                    return unit;
                }
            case 3:
                {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultChecks.throwOnFailure(result);
                    SkeletonHelper.showSkeleton(fragment, true,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonStart,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonEnd,
                            new Integer(R.layout.skeleton_row_dpc_local_price_layout));
                    return unit;
                }
            case 4:
                {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultChecks.throwOnFailure(result);
                    DrugPriceLogic drugPriceLogic = DrugPriceLogic.instance;
                    // Reads the response the price view model holds now. applyResponse gets it
                    // together with the fragment's responseFilter, and the same object is returned
                    // to invoke.
                    DrugPriceResponse response = fragment.getPriceViewModel().drugPriceResponse;
                    DrugPriceLogic.applyResponse(response, fragment.responseFilter);
                    return response;
                }
            default:
                {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultChecks.throwOnFailure(result);
                    SkeletonHelper.showSkeleton(fragment, false,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonStart,
                            ((MailOrderFragmentBinding) fragment.getBinding()).listAdapter.skeletonEnd,
                            new Integer(R.layout.skeleton_row_dpc_local_price_layout));
                    // The skeleton goes away first, then updateVisibility runs with 7 before the
                    // branch below picks which views to show.
                    DpcMailOrderFragment.updateVisibility(fragment, 7);
                    DrugPriceLogic drugPriceLogic = DrugPriceLogic.instance;
                    // The empty layout is used only when the response has no prices and the
                    // configuration flag is on. If either condition fails, the result layout below
                    // runs, even for a response without prices.
                    if (DrugPriceLogic.hasNoPrices(fragment.getPriceViewModel().drugPriceResponse)
                            && ((AppConfiguration) fragment.getConfigProvider().config).isEnabled()) {
                        ((MailOrderFragmentBinding) fragment.getBinding()).headerPanel.filterBar.setFilterIconVisibility(Boolean.FALSE);
                        ((MailOrderFragmentBinding) fragment.getBinding()).headerPanel.summaryView.setVisibility(View.VISIBLE);
                        ((MailOrderFragmentBinding) fragment.getBinding()).recyclerView.setVisibility(View.GONE);
                        ((MailOrderFragmentBinding) fragment.getBinding()).zipcodeLayout.setVisibility(View.GONE);
                        // In the empty branch, updateVisibility runs again with 3 after the list
                        // and zip code layout are hidden. The empty state view is shown last.
                        DpcMailOrderFragment.updateVisibility(fragment, 3);
                        ((MailOrderFragmentBinding) fragment.getBinding()).headerPanel.quantityView.setVisibility(View.GONE);
                        ((MailOrderFragmentBinding) fragment.getBinding()).emptyStateView.setVisibility(View.VISIBLE);
                    } else {
                        ((MailOrderFragmentBinding) fragment.getBinding()).headerPanel.summaryView.setVisibility(View.VISIBLE);
                        ((MailOrderFragmentBinding) fragment.getBinding()).headerPanel.quantityView.setVisibility(View.VISIBLE);
                        DrugRequestModel drugRequest = fragment.getDrugRequestViewModel().getDrugRequest();
                        List<DrugPriceRow> list = null;
                        // Both numbers come from the drug request, and null is passed on when
                        // there is no request or no value. The days supply int is widened to a
                        // Double first, so 90 becomes 90.0.
                        String quantity = NumberFormatter.format(drugRequest != null ? drugRequest.getMailOrderQuantity() : null);
                        Integer mailOrderDaysSupply;
                        Double daysSupply;
                        if (drugRequest != null && (mailOrderDaysSupply = drugRequest.getMailOrderDaysSupply()) != null) {
                            double days = mailOrderDaysSupply.intValue();
                            daysSupply = new Double(days);
                        } else {
                            daysSupply = null;
                        }
                        fragment.showQuantityAndSupply(quantity, NumberFormatter.format(daysSupply));
                        DrugPriceResponse response = fragment.getPriceViewModel().drugPriceResponse;
                        Data data;
                        List<DrugPriceRow> multipleMailOrder;
                        // A missing response or missing data counts as no mail order rows, so the
                        // whole list setup below is skipped.
                        if (response != null && (data = response.getData()) != null) {
                            multipleMailOrder = data.getMultipleMailOrder();
                        } else {
                            multipleMailOrder = null;
                        }
                        // An empty list is skipped too. In that case the summary and quantity
                        // views are shown, but the list's visibility is not changed here.
                        if (!fragment.isNullOrEmpty(multipleMailOrder)) {
                            ((MailOrderFragmentBinding) fragment.getBinding()).recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter is created on each run and stored in priceCallback
                            // before being attached, replacing any earlier one.
                            fragment.priceCallback = new PriceViewAdapter(125, new FragmentAction(10, fragment));
                            ((MailOrderFragmentBinding) fragment.getBinding()).recyclerView.setAdapter(fragment.priceCallback);
                            BaseListAdapter adapter = fragment.priceCallback;
                            if (adapter != null) {
                                // The items are read again from the view model instead of reusing
                                // multipleMailOrder. A null at any level hands setItems a null
                                // list.
                                DrugPriceResponse latestResponse = fragment.getPriceViewModel().drugPriceResponse;
                                if (latestResponse != null) {
                                    Data latestData = latestResponse.getData();
                                    if (latestData != null) {
                                        list = latestData.getMultipleMailOrder();
                                    }
                                }
                                adapter.setItems(list);
                            }
                            List rows = fragment.drugPriceRows;
                            RuntimeChecks.checkNotNull(rows);
                            // The first entry of drugPriceRows becomes the selected row, so that
                            // list must be non-null and non-empty here. It is a separate field
                            // from the rows given to the adapter.
                            fragment.selectedPriceRow = (DrugPriceRow) rows.get(0);
                            // After the selection is made, the header is set up, both minimum
                            // price widgets are refreshed and the price text is drawn from the
                            // selected row, in that order.
                            fragment.setupHeaderLayout(false);
                            fragment.updateMinPriceWidget();
                            fragment.updateSearchMinPriceWidget();
                            fragment.updatePriceText(fragment.selectedPriceRow);
                        }
                    }
                    return unit;
                }
        }
    }
}
