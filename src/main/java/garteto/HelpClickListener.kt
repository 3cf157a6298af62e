/*
 * Handles clicks on the registration details screen, with the action chosen by mode. Modes 0 and 1
 * run identical code: each shows a single-date picker seeded from the fragment's calendar,
 * coloured from the view model theme and reporting back to the fragment. Modes 2 and 3 log the
 * same "sample_id_card" event and then show a tooltip; mode 2 anchors it on the member id icon and
 * mode 3 on the rx group icon, each with its own layout. Any other mode logs
 * "no_memberid_call_cta" and dials a fixed phone number.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R

class HelpClickListener(
    private val fragment: RegistrationDetailsFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // DialogUtils.instance is created only when it is still null and reused after
                // that, and the static theme is set before each picker is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val mCalendar = fragment.calendar
                val colorHex = fragment.getViewModel().theme.primaryColorHex
                (DialogUtils.instance as DialogUtils).showDatePicker(
                    fragment.getViewModel().theme.primaryColor,
                    fragment, colorHex, mCalendar
                )
            }

            1 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val mCalendar = fragment.calendar
                val colorHex = fragment.getViewModel().theme.primaryColorHex
                (DialogUtils.instance as DialogUtils).showDatePicker(
                    fragment.getViewModel().theme.primaryColor,
                    fragment, colorHex, mCalendar
                )
            }

            2 -> {
                Analytics.trackEvent(
                    fragment,
                    "sample_id_card",
                    null,
                    "REGISTRATION MEMBER LOOKUP SCREEN",
                    2
                )
                val settings = CommonUtils.settingsLazy
                // The tooltip is anchored to the field's icon view, so it points at the field the
                // user tapped.
                CommonUtils.showBottomTooltip(
                    fragment.context,
                    fragment.binding.memberIdField.iconView,
                    R.layout.tool_tip_layout
                )
            }

            3 -> {
                Analytics.trackEvent(
                    fragment,
                    "sample_id_card",
                    null,
                    "REGISTRATION MEMBER LOOKUP SCREEN",
                    2
                )
                val settings = CommonUtils.settingsLazy
                CommonUtils.showBottomTooltip(
                    fragment.context,
                    fragment.binding.rxGroupInput
.iconView,
                    R.layout.tool_tip_rx_group_layout
                )
            }

            else -> {
                Analytics.trackEvent(
                    fragment,
                    "no_memberid_call_cta",
                    null,
                    "REGISTRATION MEMBER LOOKUP SCREEN",
                    2
                )
                // The number is dialled through the fragment's context, so the fragment must still
                // be attached when this runs.
                CommonUtils.dialPhone(
                    fragment.context,
                    "+15555550100"
                )
            }
        }
    }
}
