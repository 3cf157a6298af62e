package garteto

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixrilix.cpp.R

/**
 * The help box the add-drug form's builder opens (AddDrugRequestBuilder.helper): points the member
 * to the help center; one button closes it.
 */
class DpcHelperDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.IxriLixAlertDialogStyle)
            .setTitle(R.string.title_help_center)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()

    companion object {
        fun show(manager: FragmentManager) = DpcHelperDialog().show(manager, "DpcHelperDialog")
    }
}
