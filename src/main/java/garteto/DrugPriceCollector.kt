/*
 * Routes each value from a flow to LocalPriceFragment, with the constructor's kind number choosing
 * the action. Kinds 0 to 3 cast the value to Boolean and set either a filter toggle or the
 * visibility of a toggle view. Kind 4 passes DialogState values to handleResult. All other kinds
 * drive the progress dialog tagged local_price_root and redraw markers, rows and filters. Both
 * DialogState paths share the fragment's cached drugPriceResponse and the DialogUtils singleton.
 */
package garteto

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrugPriceCollector : FlowCollector<Any?> {

    /**
     * Fixed for the collector's lifetime, so one instance only ever takes one branch of emit.
     */
    private val kind: Int
    private val view: LocalPriceFragment

    constructor(
        view: LocalPriceFragment,
        kind: Int
    ) {
        this.kind = kind
        this.view = view
    }

    /**
     * Null is ignored, and any DialogState subtype other than the three checked throws.
     */
    suspend fun handleResult(result: DialogState?) {
        val localPriceFragment = view as LocalPriceFragment
        if (result is AddressErrorEvent) {
            // An error that carries a ResponseStatusKtor drops the cached price table and restarts
            // the pharmacy locate task instead of redrawing rows.
            if ((result.data as? ResponseStatusKtor) != null) {
                view.showLoadingState()
                localPriceFragment.app.drugPriceResponse?.data?.drugPriceTable = null
                val locationVm = localPriceFragment.locationVm
                val locatedPharmacy = localPriceFragment.locatedPharmacy
                locationVm.viewModelScope.launch(
                    LocationErrorHandler(locationVm, 1),
                    block = PharmacyLocateTask(locationVm, locatedPharmacy, 18)
                )
                return
            }
            // withContext suspends until each block finishes, so the main-thread task completes
            // before the IO task starts, and both finish before markers and rows are rebuilt.
            withContext(Dispatchers.Main, LocalPriceTask(localPriceFragment, 1))
            withContext(Dispatchers.IO, LocalPriceTask(localPriceFragment, 0))
            localPriceFragment.clearMapMarker()
            localPriceFragment.updateRows()
            return
        }
        if(result is Failure) {
            // Failure hides the list, both empty-state widgets and the header, leaving only the
            // loading indicator.
            localPriceFragment.binding.primaryList.visibility = View.GONE
            localPriceFragment.binding.noResultWidget.visibility = View.GONE
            localPriceFragment.binding.noResultSearchWidget.visibility = View.GONE
            localPriceFragment.binding.listAdapter.header.container.visibility = View.GONE
            if (localPriceFragment.isMapView) {
                // The DialogUtils singleton is created on first use and its theme is set before
                // every call; emit repeats the same steps.
                if (DialogUtils.instance == null) DialogUtils.instance = DialogUtils()
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showProgress(tag = "map_view_search")
            } else {
                SkeletonUtils.showSkeleton(
                        localPriceFragment,
                        true,
                        localPriceFragment.binding.drugList.contentLayout,
                        localPriceFragment.binding.drugList.shimmerLayout,
                        R.layout.skeleton_row_dpc_local_price_layout
                )
            }
            return
        } else if(result is AddressSuccessEvent) {
            view.showLoadingState()
            val drugPriceSearchResponse = result.data as DrugPriceResponse
            // speciality is only ever set to "YES" here and is never reset.
            if (ConfigManager.isSpecialty(drugPriceSearchResponse)) {
                view.app.drugPriceResponse?.data?.speciality = "YES"
            }
            // Only the table is copied, and only if the cached response and its data already
            // exist; otherwise the safe calls skip the assignment.
            view.app.drugPriceResponse?.data?.drugPriceTable = drugPriceSearchResponse.data?.drugPriceTable
            val locationVm = view.locationVm
            val locatedPharmacy = view.locatedPharmacy
            locationVm.viewModelScope.launch(
                LocationErrorHandler(locationVm, 1),
                block = PharmacyLocateTask(locationVm, locatedPharmacy, 18)
            )
            return
        } else if (result != null) {
            throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 to 3 require a Boolean value; any other type throws ClassCastException.
            0 -> (view as LocalPriceFragment).filterVm.firstToggle.value = value as Boolean
            1 -> (view as LocalPriceFragment).filterVm.secondToggle.value = value as Boolean
            2 -> (view as LocalPriceFragment).binding.listAdapter.firstToggleView.visibility =
                                if ((value as Boolean)) View.VISIBLE else View.GONE
            3 -> (view as LocalPriceFragment).binding.listAdapter.secondToggleView.visibility =
                                    if ((value as Boolean)) View.VISIBLE else View.GONE
            4 -> handleResult(value as DialogState?)
            else -> {
                // Negative kinds and kinds above 4 land here. Failure shows the progress dialog
                // over loadingLayout, and both events hide it again.
                val state = value as DialogState?
                if(state is AddressErrorEvent) {
                    val localPriceFragment = view as LocalPriceFragment
                    if (DialogUtils.instance == null) DialogUtils.instance = DialogUtils()
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).hideProgress("local_price_root")
                    localPriceFragment.clearMapMarker()
                    localPriceFragment.updateRows()
                    localPriceFragment.filterVm.applyFilters()
                } else if(state is Failure) {
                    if (DialogUtils.instance == null) DialogUtils.instance = DialogUtils()
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showProgress(
                        tag = "local_price_root",
                        view = (view as LocalPriceFragment).binding.loadingLayout
                    )
                } else if(state is AddressSuccessEvent) {
                    val localPriceFragment = view as LocalPriceFragment
                    if (DialogUtils.instance == null) DialogUtils.instance = DialogUtils()
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).hideProgress("local_price_root")
                    val drugPriceSearchResponse = state.data as DrugPriceResponse
                    // Unlike handleResult, success here replaces the whole cached response rather
                    // than just its table.
                    localPriceFragment.app.drugPriceResponse = drugPriceSearchResponse
                    localPriceFragment.clearMapMarker()
                    localPriceFragment.updateRows()
                    localPriceFragment.filterVm.applyFilters()
                } else if (state != null) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
