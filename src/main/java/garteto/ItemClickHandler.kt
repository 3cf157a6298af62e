/*
 * Handles a tap on a suggestion row for one of two screens, chosen by kind. For the medical-info
 * search widget it closes the dropdown and keyboard. Then, unless the row is the not-found marker,
 * it records the item and passes it to the widget's callback. For the prescription screen it marks
 * the drug as located and stores the tapped suggestion in the view model.
 */
package garteto

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget

/**
 * kind picks the branch and the type target must have, so a mismatch throws ClassCastException.
 * The kinds nothing creates are in ItemClickHandlerUncreated.
 */
class ItemClickHandler(val kind: Int, val target: Any): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
                1 -> {
                    val r = target as MedicalInfoSearchWidget
                    r.binding.input.dismissDropDown()
                    // A widget with no fragment or activity yields null, and this non-null cast
                    // rejects null with an exception.
                    val activity: Activity = r.fragment?.activity as BaseActivity
                    // When nothing has focus, a new View is passed so that hideSoftInputFromWindow
                    // still gets a view to take a token from.
                    val manager = activity.getSystemService("input_method") as InputMethodManager
                    val view = activity.currentFocus
                    manager.hideSoftInputFromWindow(
                                    (if (view == null) View(activity)
                                    else view).windowToken, 0
                            )
                    // With no adapter or no items the status is null and is compared as an empty
                    // string, so the tap still counts as a selection and the callback receives a
                    // null item.
                    val statusCode =
                            (r.suggestionAdapter?.items?.get(position) as MedicalInfoItem?)?.statusCode
                    if (!(statusCode
                                    ?: "").equals("no_medical_info_found")) {
                        r.selectedItem =
                                r.suggestionAdapter?.items?.get(position)
                        val listener = r.onItemClickCallback
                        if (listener != null) {
                            listener.invoke(
                                    r.suggestionAdapter?.items?.get(position),
                                    position
                            )
                        }
                    }
                }
                2 -> {
                    val r = target as RequestPrescriptionScreen
                    // This is set before the null check, so a tap with no suggestions loaded still
                    // marks the drug as located while selectedDrug keeps its old value.
                    r.hasLocatedDrug = true
                    if ((r.getViewModel().drugSuggestions.value as DrugSuggestionsResponse?)?.suggestions != null) {
                        r.getViewModel().selectedDrug =
                                (r.getViewModel().drugSuggestions.value as DrugSuggestionsResponse?)
                                        ?.suggestions?.get(position)
                    }
                }
        }
    }
}
