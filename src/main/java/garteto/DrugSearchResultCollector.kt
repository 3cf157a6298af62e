/*
 * Turns DashboardUiState emissions into SearchFragment UI changes, and the branch that runs is
 * fixed at construction: the one-argument constructor sets index 1, while the two-argument one
 * sets index 0 and leaves its scope unused. In both branches Loading shows the shared DialogUtils
 * loader, and Failure or AddressSuccessEvent hide it under the same tag, "dg" or "drug-search", so
 * the show and hide calls must keep matching tags. The suggestion branch resets the search
 * indicator and fills the dropdown. The drug-search branch logs analytics and, on success, opens
 * DrugRequestHandler. Null values are skipped, and any other state subtype throws
 * IllegalStateCrashException.
 */
package garteto

import android.os.Bundle
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.dpc.api.GeoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Index 0 handles search suggestion results, any other index handles the drug search result.
 */
class DrugSearchResultCollector : FlowCollector<DashboardUiState?> {
    /**
     * Set only by whichever constructor ran, and 0 and 1 are the only values either one assigns.
     */
    val index: Int
    val fragment: SearchFragment

    constructor(fragment: SearchFragment) {
        index = 1
        this.fragment = fragment
    }

    /**
     * scope is accepted but neither stored nor read; only the extra parameter sets this
     * constructor apart, giving index 0.
     */
    constructor(fragment: SearchFragment, scope: CoroutineScope) {
        index = 0
        this.fragment = fragment
    }

    override suspend fun emit(value: DashboardUiState?) {
        when (index) {
            0 -> when (val state = value) {
                is Failure -> {
                    // DialogUtils.instance is created on first use and reused afterwards; every
                    // branch repeats this check and sets themeResId before each call.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    // Hides the loader that the Loading branch shows under the same "dg" tag.
                    DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "dg", 2)
                    // Clears the watcher's searching flag and swaps the spinner back to the end
                    // icon, the same reset the success case does.
                    fragment.searchWatcher?.isSearching = false
                    (fragment.getBinding() as SearchBinding).apply {
                        progressBar.visibility = View.GONE
                        endIcon.visibility = View.VISIBLE
                    }
                    // A failed suggestion lookup is shown as the no-results view rather than as an
                    // error message.
                    SearchFragment.showNoResults(fragment)
                }
                is Loading -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "dg", null, null, false, 1015)
                }
                is AddressSuccessEvent -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "dg", 2)
                    fragment.searchWatcher?.isSearching = false
                    (fragment.getBinding() as SearchBinding).apply {
                        progressBar.visibility = View.GONE
                        endIcon.visibility = View.VISIBLE
                    }
                    (state.data as DrugSuggestionsResponse).suggestions?.apply {
                        // Runs only when suggestions is non-null: the adapter gets the current
                        // primaryInput text, then the dropdown opens; a null list falls through to
                        // showNoResults, while an empty list still reaches the adapter.
                        fragment.suggestionAdapter?.updateItems((fragment.getBinding() as SearchBinding).primaryInput.text.toString(), this)

                        (fragment.getBinding() as SearchBinding).primaryInput.showDropDown()

                        (fragment.getBinding() as SearchBinding).noResultView.visibility = View.GONE
                    } ?: SearchFragment.showNoResults(fragment)
                }
                // A null emission leaves the UI untouched.
                null -> {}
                else -> throw IllegalStateCrashException(false)
            }
            else -> when (val state = value) {
                is Failure -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "drug-search", 2)
                    // currentRequest() may be null; here name and address are logged as null,
                    // while the success branch logs them as empty strings through orEmpty.
                    val request = fragment.getRequestViewModel().currentRequest()
                    PharmacyAnalytics.logSearchFailure(request?.name, request?.address, fragment.activity as BaseActivity)
                    CommonUtils.showToast(0, "Drug information is not available for this drug, Please try again after sometime!")
                }
                is Loading -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "drug-search", null, null, false, 1015)
                }
                is AddressSuccessEvent -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "drug-search", 2)
                    val request = fragment.getRequestViewModel().currentRequest()
                    PharmacyAnalytics.logSearchSuccess(request?.name.orEmpty(), request?.address.orEmpty(), fragment.activity as BaseActivity)
                    val address = request?.address.orEmpty()
                    // Without a stored geoLocation, location stays null and the bundle carries a
                    // null parcelable under "geolocation".
                    val location = request?.geoLocation?.let { geoLocation ->
                        GeoLocation(geoLocation.latitude, geoLocation.longitude)
                    }

                    (fragment.activity as BaseActivity).supportFragmentManager.beginTransaction().apply {
                        // The fragment is registered with its class name as tag, and "from" is put
                        // explicitly as null.
                        val tag = DrugRequestHandler::class.java.name
                        val handler = DrugRequestHandler()
                        handler.arguments = Bundle().apply {
                            putString("from", null)
                            putString("ADDRESS", address)
                            putParcelable("geolocation", location)
                        }
                        // replace followed by addToBackStack(null) means Back pops
                        // DrugRequestHandler and restores the previous content of
                        // home_frag_container.
                        replace(R.id.home_frag_container, handler, tag)
                        addToBackStack(null)
                    }.commit()
                }
                null -> {}
                else -> throw IllegalStateCrashException(false)
            }
        }
    }
}
