/*
 * Handles a medicine chest API response for MCEditFieldActivity; kind 0 takes the save-edit path
 * and any other value takes the add-drug path. Both paths cast the argument to a nullable
 * MedicineChestResponse and act on a status2 code of 200. Only the add path also handles other
 * codes, by showing the status message in an alert. A null response or status does nothing on
 * either path.
 */
package garteto

import android.app.Activity
import android.content.Intent
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity

class MedicineChestResultCallback(
    val activity: MCEditFieldActivity,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
        val response = it as MedicineChestResponse?
        if (response?.status2?.code == 200) {
            activity.trackEvent("save_manage")
            val intent = Intent()
            intent.putExtra("mc_drug_info", activity.drugInfo)
            intent.putExtra("mc_drug_changed", true)
            // RESULT_OK carries the edited drugInfo with mc_drug_changed set to true back to the
            // activity that started this editor, and finish then closes it.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
            else -> {
        val response = it as MedicineChestResponse?
        val status = response?.status2
        if (status != null) {
        if (status.code == 200) {
            val intent = Intent(
                activity, ConfirmationActivity::class.java
            )
            intent.putExtra(
                "confirmation_heading",
                activity.getString(R.string.drug_added_successfully)
            )
            intent.putExtra(
                "confirmation_desc",
                activity.mcDrugInfoRequest.drugName + " " + activity.getString(R.string.added_to_your_medicine_chest)
            )
            intent.putExtra("from", "medicine_chest")
            // The confirmation screen's result comes back to this activity under request code
            // 1006.
            activity.startActivityForResult(
                intent,
                1006
            )
        } else {
            // Shared dialog helper is created on first use
            if (DialogUtils.instance == null) {
                // The instance is created only when none exists yet, so later calls reuse the same
                // helper.
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
            (DialogUtils.instance as DialogUtils).showAlertDialog(
                responseMessage = status.message
            )
        }
        }
    }
        }
    }
}
