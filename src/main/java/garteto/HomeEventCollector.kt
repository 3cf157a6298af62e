package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the pharmacy locator's events; kind picks the stream. Kind 0: the pharmacy search
 * events of LocationViewModel (SyncTask kind 5). Loading shows the "pl" progress; the response's
 * pharmacies become the fragment's results; a failed search leaves no results and passes its HTTP
 * code to handleResults, which shows the default error for a code and the empty-results alert
 * otherwise.
 */
class HomeEventCollector(private val fragment: PharmacyLocatorFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind != 0) throw IllegalStateException("No collector for kind $kind")
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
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
}
