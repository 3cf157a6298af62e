package garteto

import android.view.View
import android.widget.AdapterView
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity

/*
 * Kind 0 and the transfer branch (any kind other than 0, 1, 2) of ItemClickHandler, moved out of it
 * unchanged. No code in the tree creates these kinds, so this file stays out of the build (README's
 * list).
 */

/**
 * kind picks the branch and the type target must have, so a mismatch throws ClassCastException.
 */
class ItemClickHandlerUncreated(val kind: Int, val target: Any): AdapterView.OnItemClickListener {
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
