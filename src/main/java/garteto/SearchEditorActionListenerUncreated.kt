/*
 * Handles editor actions for three screens, chosen by kind, and returns whether the action was
 * consumed. Kind 2 checks the drug price form's name and address and logs a search event. It then
 * stores the address, and sometimes coordinates, on the view model's request and launches the
 * price request in the view model's scope. Kind 4 checks the prescription filter's price range on
 * Enter or Done. Kind 5 submits the refill screen's Rx number on search. Any other kind throws.
 */
package garteto

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionFilterActivity

/*
 * Kinds 2, 4, 5 of SearchEditorActionListener, moved out of it unchanged. No code in the tree creates these kinds,
 * so this file stays out of the build (README's list).
 */

class SearchEditorActionListenerUncreated(val kind: Int, val target: Any) :
        TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            2 -> {
                val ug = target as DrugPriceSearchFragment
                // Only the Search action runs this flow, but true is returned for every action, so
                // no action on this field reaches the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ug.binding.drugPriceSuggestions.setVisibility(View.GONE)
                    val bundle = Bundle()
                    bundle.putString("drug_address", ug.binding.drugPriceEtDrugAddress.getText().toString())
                    bundle.putString("drug_name", ug.binding.drugPriceEtDrugName.getText().toString())
                    if (ug.userViewModel.isMid()) {
                        bundle.putString("mid_user", "mid_user")
                    } else {
                        bundle.putString("mi_user", "mi_user")
                    }
                    AnalyticsTracker.trackEvent(ug, "search", bundle)
                    val drugNameString = ug.binding.drugPriceEtDrugName.getText().toString().trim()
                    val drugAddressString = ug.binding.drugPriceEtDrugAddress.getText().toString().trim()
                    // The checks run in this order, so two blank fields, or a missing request
                    // model, give the combined message rather than the name message. For example,
                    // name "aspirin" with a blank address fails the first two tests and shows
                    // please_enter_location.
                    if ((drugNameString.isBlank() && drugAddressString.isBlank()) ||
                        ug.requestViewModel.drugRequestModel == null
                    ) {
                        CommonUtils.showToast(
                            0,
                            ug.getString(R.string.please_enter_drug_location)
                        )
                    } else if (drugNameString.isBlank()) {
                        CommonUtils.showToast(
                            0, ug.getString(
                                R.string.please_enter_drug_name
                            )
                        )
                    } else if (drugAddressString.isBlank()) {
                        CommonUtils.showToast(
                            0, ug.getString(
                                R.string.please_enter_location
                            )
                        )
                    } else {
                        val drugReqModel =
                                ug.requestViewModel.drugRequestModel!!
                        // The stored address is the field's raw text, not the trimmed copy used in
                        // the checks above.
                        drugReqModel.setAddress(ug.binding.drugPriceEtDrugAddress.getText()?.toString())

                        // Coordinates are set only when the typed text equals the postal code of
                        // the last known location and the field's tag holds a GeoLocation. Any
                        // other text clears the session state and both coordinate fields. Matching
                        // text with no tag leaves the model's earlier coordinates as they were.
                        if (ug.locationHelper.postalCodeFor(ug.locationHelper.lastLocation) == ug.binding.drugPriceEtDrugAddress.getText()?.toString()) {
                            val geoLocation = ug.binding.drugPriceEtDrugAddress.getTag() as GeoLocation?
                            if (geoLocation != null) {
                                drugReqModel.setLatLng(
                                    LatLng(
                                        geoLocation.latitude!!,
                                        geoLocation.longitude!!
                                    )
                                )
                                drugReqModel.setGeoLocation(
                                    GeoLocationForRequest(
                                        geoLocation.latitude!!,
                                        geoLocation.longitude!!
                                    )
                                )
                            }
                        } else {
                            AppContext.getInstance().clearSessionState()
                            drugReqModel.setLatLng(null)
                            drugReqModel.setGeoLocation(null)
                        }
                        ug.requestViewModel.drugRequestModel = drugReqModel
                        val requestViewModel = ug.requestViewModel
                        // The request runs in viewModelScope, so it continues after this handler
                        // returns and is cancelled when the view model is cleared, not when the
                        // fragment is.
                        requestViewModel.viewModelScope.launch {
                            requestViewModel.requestDrugPrices()
                        }
                    }
                }
                return true
            }
            4 -> {
                val activity = target as PrescriptionFilterActivity
                // event is null for plain IME actions, so the safe call lets either Enter or Done
                // start the range check.
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Dollar signs are stripped before the checks. One blank end is an error, two
                    // filled ends go to hasValidPriceRange, and two blank ends pass with no
                    // message.
                    val minPrice = activity.filterBinding.actions.button.notesField.text.toString().replace("$", "")
                    val maxPrice = activity.filterBinding.actions.button.textField.text.toString().replace("$", "")
                    if (PrescriptionFilterViewModel.onlyOneBlank(minPrice, maxPrice)) {
                        activity.showInvalidRangeError()
                    } else if (PrescriptionFilterViewModel.bothNonBlank(minPrice, maxPrice)) {
                        if (!activity.hasValidPriceRange()) {
                            activity.showInvalidRangeError()
                        }
                    }
                }
                // Returning false leaves the action to the default handling, so Done still acts as
                // usual after the check.
                return false
            }
            5 -> {
                val lk = target as RefillFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AnalyticsTracker.trackEvent(lk, "enter_rx_number")
                    lk.submitRxNumber()
                    return true
                } else {
                    return false
                }
            }
            else -> throw IllegalStateException("SearchEditorActionListenerUncreated kind $kind is not created")
        }
    }
}
