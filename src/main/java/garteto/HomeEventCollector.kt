package garteto

import android.os.Bundle
import com.ixrilix.cpp.R
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the pharmacy locator's events; kind picks the stream. Kind 0: the pharmacy search
 * events of LocationViewModel (SyncTask kind 5). Loading shows the "pl" progress; the response's
 * pharmacies become the fragment's results; a failed search leaves no results and passes its HTTP
 * code to handleResults, which shows the default error for a code and the empty-results alert
 * otherwise. Kind 1: the drug price events of DrugPriceViewModel (the refresh after a get-price
 * result). Loading shows the "pl" progress; the priced response (kept on the application by the
 * search) opens the drug price screen (DrugRequestHandler) over the locator with the selected
 * pharmacy; a failure shows the default error.
 */
class HomeEventCollector(private val fragment: PharmacyLocatorFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind != 0 && kind != 1) throw IllegalStateException("No collector for kind $kind")
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        if (kind == 1) {
            showDrugPrice(dialogUtils, value as DialogState?)
            return
        }
        when (val state = value as DialogState?) {
            is LoadingEvent -> dialogUtils.showProgress(tag = "pl")
            is AddressSuccessEvent -> {
                dialogUtils.hideProgress("pl")
                fragment.locating = false
                fragment.pharmacyResults = (state.data as PharmacyListResponse?)?.data?.pharmacyLocateResult
                fragment.handleResults()
            }
            is AddressErrorEvent -> {
                dialogUtils.hideProgress("pl")
                fragment.locating = false
                fragment.pharmacyResults = ArrayList()
                fragment.handleResults(showAlert = true, errorCode = (state.data as ResponseResult?)?.responseCode)
            }
            null -> Unit
        }
    }

    private fun showDrugPrice(dialogUtils: DialogUtils, state: DialogState?) {
        when (state) {
            is LoadingEvent -> dialogUtils.showProgress(tag = "pl")
            is AddressSuccessEvent -> {
                dialogUtils.hideProgress("pl")
                val request = fragment.drugPriceViewModel.getDrugRequestModel()
                val handler = DrugRequestHandler()
                handler.arguments = Bundle().apply {
                    putString("ADDRESS", request?.address)
                    putParcelable("pharmacy_locator_details", fragment.pharmacyResults?.getOrNull(fragment.selectedPosition))
                }
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.home_frag_container, handler, DrugRequestHandler::class.java.name)
                    .addToBackStack(null)
                    .commit()
            }
            is AddressErrorEvent -> {
                dialogUtils.hideProgress("pl")
                dialogUtils.showDefaultError()
            }
            null -> Unit
        }
    }
}
