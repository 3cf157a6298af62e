/*
 * Turns a spinner pick into screen state for one of three screens, chosen by the flag: 1 is the
 * EOB letter screen, 2 is the grant-access screen, and any other value is the renew-access screen.
 * The item is cast to that screen's activity, so the flag and the item must match, or the first
 * selection throws a ClassCastException.
 */
package garteto

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.eob.view.EOBActivity
import com.ixrilix.modules.usersettings.ui.activities.GrantAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.RenewAccessActivity
import kotlinx.coroutines.launch

/**
 * Spinner selection handler shared by several screens; [flag] selects which screen [item] is.
 */
class ItemSelectedListener(private val flag: Int, private val item: Any) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, idon: Long) {
        when (flag) {
            1 -> {
                item as EOBActivity
                item.viewModel.let {
                    // The year is read from the spinner's current selection rather than from the
                    // position argument, and it replaces the "####" marker in the string resource.
                    val selectedYear = (item.rootBinding as ActivityEobBinding).letterSpinner.selectedItem as String
                    it.docAvailableText.value = it.context.getText(R.string.doc_available_for_year).toString().replace("####", selectedYear)
                }
                // getEOBDates suspends, so it runs in the activity's lifecycle scope and is
                // cancelled when the activity is destroyed.
                item.lifecycleScope.launch {
                    item.viewModel.getEOBDates(item)
                }
            }
            2 -> {
                item as GrantAccessActivity
                // An entry such as "6 months" becomes "6" once "months" is removed and the text is
                // trimmed, and toInt then gives 6.
                val durationStr = (item.spinnerItems.value as Array<String>)[position].replace("months", "")
                        .trim()
                // The raw entry is compared with the prompt, so "Select Duration" gives 0; any
                // other entry that is not a number plus "months" makes toInt throw.
                item.selectedIndex = if ((item.spinnerItems.value as Array<String>)[position] != "Select Duration") {
                    durationStr.toInt()
                } else {
                    0
                }
            }
            else -> {
                item as RenewAccessActivity
                val durationStr = (item.spinnerItems.value as Array<String>)[position].replace("months", "")
                        .trim()
                // Here the stripped text is compared, which gives the same result, because "Select
                // Duration" has no "months" to remove.
                item.selectedIndex = if (durationStr != "Select Duration") {
                    durationStr.toInt()
                } else {
                    0
                }
            }
        }
    }

    /**
     * With no selection, selectedIndex and the loaded letters keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun onNothingSelectedAddress(view: AdapterView<*>?) {}

    private fun onNothingSelectedEob(view: AdapterView<*>?) {}

    private fun onNothingSelectedGrantAccess(view: AdapterView<*>?) {}

    private fun onNothingSelectedDropDown(view: AdapterView<*>?) {}

    private fun onNothingSelectedPhone(view: AdapterView<*>?) {}

    private fun onNothingSelectedRenewAccess(view: AdapterView<*>?) {}
}
