package garteto

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity

/**
 * kind picks the branch and the type target must have, so a mismatch throws ClassCastException.
 */
class ItemClickHandler(val kind: Int, val target: Any): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
                0 -> {
                    val r = target as SearchFragment
                    // position indexes the adapter's items. A null adapter, list or item throws
                    // NullPointerException before a drug is selected.
                    val selectedDrugModel =
                            r.suggestionAdapter?.items?.get(position) as DrugRequestModel?
                    r.requestViewModel.selectDrug(selectedDrugModel!!)
                    (r.binding
                    as SearchBinding).primaryInput.dismissDropDown()
                    (r.binding
                    as SearchBinding).secondaryInput.requestFocus()
                }
                1 -> {
                    val r = target as MedicalInfoSearchWidget
                    r.binding.input.dismissDropDown()
                    val activity: Activity = r.fragment?.activity as BaseActivity
                    val manager = activity.getSystemService("input_method") as InputMethodManager
                    val view = activity.currentFocus
                    // With no focused view, a new unattached View is used, and its window token is
                    // null.
                    manager.hideSoftInputFromWindow(
                                    (if (view == null) View(activity)
                                    else view).windowToken, 0
                            )
                    val statusCode =
                            (r.suggestionAdapter?.items?.get(position) as MedicalInfoItem?)?.statusCode
                    // A "no_medical_info_found" row is not selectable, and a null statusCode
                    // counts as selectable.
                    if (!(statusCode
                                    ?: "").equals("no_medical_info_found")) {
                        r.selectedItem =
                                r.suggestionAdapter?.items?.get(position) as MedicalInfoItem?
                        val listener = r.onItemClickCallback
                        if (listener != null) {
                            listener.invoke(
                                    r.suggestionAdapter?.items?.get(position) as MedicalInfoItem?,
                                    position
                            )
                        }
                    }
                }
                2 -> {
                    val r = target as RequestPrescriptionActivity
                    // The flag is set even when there are no suggestions. In that case
                    // selectedDrug keeps its previous value.
                    r.hasLocatedDrug = true
                    if ((r.getViewModel().drugSuggestions()?.currentValue() as DrugSuggestionsResponse?)?.suggestions != null) {
                        r.getViewModel().selectedDrug =
                                (r.getViewModel().drugSuggestions()?.currentValue() as DrugSuggestionsResponse?)
                                        ?.suggestions?.get(position)
                    }
                }
                else -> {
                    val r = target as TransferPrescriptionActivity
                    r.drugLoaded = true
                    // Only the response is checked here. A response without suggestions sets
                    // selectedDrug to null, unlike the request branch.
                    if (r.viewModel.drugSuggestions()?.currentValue() as DrugSuggestionsResponse? != null) {
                        r.viewModel.selectedDrug =
                                (r.viewModel.drugSuggestions()?.currentValue() as DrugSuggestionsResponse?)
                                        ?.suggestions?.get(position)
                    }
                }
        }
    }
}
