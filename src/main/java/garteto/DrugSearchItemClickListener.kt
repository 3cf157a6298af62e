/*
 * Handles a tap on a drug suggestion in an autocomplete dropdown for one of two host fragments,
 * chosen by caseId. Both branches read the tapped DrugRequestModel from the host's
 * suggestionAdapter, pass it to the host's view model, close the dropdown and hide the soft
 * keyboard before acting on it. For caseId 0, the "coming_from" argument decides whether the drug
 * joins the shared interaction list, goes back to the calling activity, or starts a price request.
 * Any other caseId starts a search coroutine in the pharmacy locator fragment.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.ixrilix.common.component.IxriLixAutoCompleteTextView
import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlinx.coroutines.launch

/**
 * caseId picks the branch, and host must be the matching fragment type (DrugSearchFragment for 0,
 * PharmacyLocatorFragment2 for any other value), or the cast throws ClassCastException.
 */
class DrugSearchItemClickListener(
    private val caseId: Int,
    private val searchView: IxriLixAutoCompleteTextView,
    private val host: BaseFragment<*>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapter: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (caseId) {
            0 -> {
                val fragment = host as DrugSearchFragment
                // position indexes the adapter's items; a null adapter or items list gives a null
                // model, which is passed on as null.
                val drugRequestModel = fragment.suggestionAdapter?.items?.get(position) as DrugRequestModel?
                fragment.suggestionViewModel.setDrugRequestModel(drugRequestModel)
                searchView.dismissDropDown()
                val activity = fragment.activity as BaseActivity
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                val currentFocus = activity.currentFocus
                // When nothing has focus, a new View on the activity stands in, so the call still
                // has a view to read a window token from.
                inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
                val prescription = drugRequestModel?.toPrescription()
                when (fragment.arguments?.getString("coming_from")) {
                    "FROM_INTERACTION" -> {
                        val selectedDrugs = DrugInteractionInfoFragment.selectedDrugs
                        // An empty list is never a duplicate; otherwise each stored entry is
                        // compared with isSameDrug.
                        val isDuplicate = selectedDrugs.isNotEmpty() && selectedDrugs.any {
                            (it as Prescription2?).isSameDrug(prescription)
                        }
                        if (isDuplicate.not()) {
                            // The stored copy is checked (isChecked true); the other fields are
                            // kept. A null prescription adds nothing.
                            val newPrescription = prescription?.let {
                                Prescription2.copy(it, null, null, true, null, null, null, false, false, false, -1, 0x1FFFFE)
                            }
                            // Appends to the list held on DrugInteractionInfoFragment's companion,
                            // which the interaction screen reads. The activity then finishes with
                            // RESULT_OK whether or not a drug was added.
                            newPrescription?.let(DrugInteractionInfoFragment.selectedDrugs::add)
                        }
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        fragment.activity?.finish()
                    }

                    "mc_add_drug" -> {
                        val result = Intent()
                        // The model, possibly null, goes back to the caller under the
                        // "mc_search_drug" extra.
                        result.putExtra("mc_search_drug", drugRequestModel)
                        fragment.activity?.setResult(Activity.RESULT_OK, result)
                        fragment.activity?.finish()
                    }

                    else -> {
                        // The !! throws NullPointerException when no model was found at the tapped
                        // position.
                        fragment.suggestionViewModel.launchPriceRequest(drugRequestModel!!)
                    }
                }
            }
            else -> {
                val fragment = host as PharmacyLocatorFragment2
                val drugRequestModel2 = fragment.suggestionAdapter?.items?.get(position) as DrugRequestModel?
                fragment.drugPriceViewModel.setDrugRequestModel(drugRequestModel2)
                searchView.dismissDropDown()
                val activity2 = fragment.activity as BaseActivity
                val inputMethodManager = activity2.getSystemService("input_method") as InputMethodManager
                val currentFocus = activity2.currentFocus
                inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(activity2)).windowToken, 0)
                fragment.trackEvent("pl_dpc_light_searchicon")
                // The search runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed; searchContext supplies its coroutine context.
                fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.searchContext) {
                    fragment.searchSelectedDrug()
                }
            }
        }
    }
}
