/*
 * Handles a click in one of three ways, chosen by mode. Mode 0 opens a date-range picker for the
 * "to" date and mode 1 opens one for the "from" date. Any other mode opens the claim filter
 * screen, and only when the fragment already holds filter data. Both pickers share one DialogUtils
 * instance, set its static theme first and take their colours from the fragment's
 * SettingsRepository. The chosen date goes to a DateRangeListener that is tied to the matching
 * text field.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.views.activities.ClaimFilterActivity

public class ClaimFilterClickListener2(private val mode: Int, private val fragment: ClaimHistoryFragment) :
    View.OnClickListener {
    public override fun onClick(it: View) {
        when (mode) {
            0 -> {
                // DialogUtils.instance is created on first use and reused on later clicks, in this
                // listener and in others that share it.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                // dialogTheme is a static field, so it must be set before the picker is shown or
                // the picker uses whatever theme was set last.
                DialogUtils.dialogTheme =
                    R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showDatePickerWithRange(
                    fragment.toCalendar,
                    DateRangeListener(fragment, fragment.binding.toDateTxt, false),
                    (fragment.viewModel.settings as SettingsRepository).primaryColorHex,
                    (fragment.viewModel.settings as SettingsRepository).primaryColor
                )
            }

            1 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme =
                    R.style.IxriLixAlertDialogStyle
                // fromCalendar is nullable here, and !! throws NullPointerException if the
                // fragment has not set it yet, whereas mode 0 passes toCalendar without that
                // check.
                val tempCalendar = fragment.fromCalendar!!
                (DialogUtils.instance as DialogUtils).showDatePickerWithRange(
                    tempCalendar,
                    DateRangeListener(fragment, fragment.binding.fromDateTxt, true),
                    (fragment.viewModel.settings as SettingsRepository).primaryColorHex,
                    (fragment.viewModel.settings as SettingsRepository).primaryColor
                )
            }

            else -> {
                // With null filterData the click does nothing at all: no analytics event and no
                // screen launch.
                if (fragment.filterData != null) {
                    Analytics.trackEvent(
                        fragment,
                        "claim_history_filter_selected",
                        null,
                        null as String?,
                        6
                    )
                    val intent = Intent(fragment.context, ClaimFilterActivity::class.java)
                    val bundle = Bundle()
                    val defaultCode = ClaimFilterActivity.DEFAULT_CODE
                    bundle.putParcelable("CLAIM_FILTER_DATA", fragment.filterData)
                    bundle.putBoolean("DRUG_ALL_SELECTED", fragment.isAllDrugSelected())
                    bundle.putBoolean("PHARMACY_ALL_SELECTED", fragment.isAllPharmacySelected())
                    bundle.putBoolean("PHYSICIAN_ALL_SELECTED", fragment.isAllPhysicianSelected())
                    intent.putExtras(bundle)
                    // The fragment must match request code 1000 when the filter screen returns its
                    // result.
                    fragment.startActivityForResult(intent, 1000)
                    return
                }
            }
        }
    }
}
