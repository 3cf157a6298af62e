package garteto

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel

/**
 * The add-drug screen's drug information box, opened from the drug field's icon: the field's drug
 * as "name strength form" (the screen's own spelling of a drug), or the not-available text when
 * the field holds none.
 */
class DrugInfoDialog(private val drugItem: DrugRequestModel? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val item = drugItem
        val text = if (item == null) {
            getString(R.string.drug_information_na)
        } else {
            listOfNotNull(item.name, item.strength, item.form).joinToString(" ")
        }
        return AlertDialog.Builder(requireContext(), R.style.IxriLixAlertDialogStyle)
            .setTitle(R.string.drug_information_label)
            .setMessage(text)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
    }

    fun show(manager: FragmentManager) = show(manager, "DrugInfoDialog")
}
