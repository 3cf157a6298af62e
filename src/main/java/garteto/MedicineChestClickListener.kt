/*
 * Routes clicks on the medicine-chest drug screen by mode. Modes 0 and 1 request a drug price, and
 * mode 2 makes the drug active or inactive depending on a field's label. Mode 3 asks for
 * confirmation before deleting. Every other mode opens MCEditFieldActivity for a result, using
 * request code 1011 for the reminder type (mode 4) and 1010 for frequency.
 */
package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity

class MedicineChestClickListener(
    private val activity: MCDrugManageActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0, 1 -> {
                (activity.reminderViewModel.value as DrugPriceViewModel).launchPriceRequest(activity.buildDrugRequest())
                return
            }

            2 -> {
                val viewModels = activity.viewModel
                // toAddDrugRequest runs only when drugInfo is non-null; otherwise request stays
                // null.
                val request = activity.drugInfo?.toAddDrugRequest()
                // The label text picks the action: the inactive label sets isActive to 0, the
                // active label sets it to 1, and any other label does nothing.
                when (
                    (activity.rootBinding as DrugInfoBinding3).fieldItem3.labelText
                ) {
                    activity.getString(R.string.drug_inactive_label) -> {
                        activity.trackEvent("make_drug_inactive")

                        // With no drugInfo, only the analytics event is sent and no drug update is
                        // made.
                        if (request != null) {
                            request.isActive = 0
                            (viewModels.value as AddDrugViewModel).addDrugSilently(request)
                        }
                    }

                    activity.getString(R.string.drug_active_label) -> {
                        activity.trackEvent("make_drug_active")
                        if (request != null) {
                            request.isActive = 1
                            (viewModels.value as AddDrugViewModel).addDrugSilently(request)
                        }
                    }
                }
                return
            }

            3 -> {
                // Uses the same shared DialogUtils setup; the positive button is wired to
                // DialogClickListener(12, activity), and cancel gets no listener.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showAlertDialog(
                    activity.getString(R.string.delete_drug),
                    activity.getString(R.string.are_you_sure_you_want_to_delete_from_medicine_chest),
                    positiveButton = activity.getString(R.string.confirm),
                    positiveListener = DialogClickListener(12, activity),
                    negativeButton = activity.getString(R.string.cancel),
                )
                return
            }

            4 -> {
                val intent = Intent(
                    activity,
                    MCEditFieldActivity::class.java
                )
                // The edit screen receives the edit kind as a string extra along with the current
                // drugInfo, which may be null.
                intent.putExtra("edit_type", "reminder_type")
                intent.putExtra("mc_drug_info", activity.drugInfo)
                activity.startActivityForResult(
                    intent,
                    1011
                )
                return
            }

            else -> {
                val intent = Intent(
                    activity,
                    MCEditFieldActivity::class.java
                )
                intent.putExtra("edit_type", "frequency_type")
                intent.putExtra("mc_drug_info", activity.drugInfo)
                activity.startActivityForResult(
                    intent,
                    1010
                )
                return
            }
        }
    }
}
