package garteto

import android.content.Intent
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The change-password screen's collector of ChangePasswordViewModel.state (ChangePasswordStartCoroutine
 * variant 0), as the temporary-password screen handles the same states: Failure shows the
 * "change-password" progress, an error hides it and shows the message, success hides it, shows
 * the confirmation screen and finishes this one. A null state (before the first request) is ignored.
 */
class ChangePasswordStateCollector(private val activity: ChangePasswordActivity) : FlowCollector<DialogState?> {
    override suspend fun emit(value: DialogState?) {
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogManager = DialogManager.instance as DialogManager
        when (value) {
            is Failure -> dialogManager.showProgress(tag = "change-password")
            is AddressErrorEvent -> {
                dialogManager.hideProgress("change-password")
                dialogManager.showAlertDialog(message = value.data as String)
            }
            is AddressSuccessEvent -> {
                dialogManager.hideProgress("change-password")
                val intent = Intent(activity, ConfirmationActivity::class.java)
                intent.putExtra("confirmation_heading", activity.getString(R.string.success))
                intent.putExtra("confirmation_desc", activity.getString(R.string.your_password_has_been_changes))
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {}
        }
    }
}
