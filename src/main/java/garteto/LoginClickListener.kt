/*
 * Handles three kinds of click on the login screen, chosen by clickAction: 0 logs an event and
 * opens the fingerprint dialog, 1 only logs an event, and any other value runs sign-in. Sign-in
 * uses the fingerprint dialog when it is available. Otherwise it checks the member id, then the
 * password, from the activity's view model, and shows an alert for the first one that is missing.
 * When both are present, it launches a LoginCoroutine in the view model's scope.
 */
package garteto

import android.provider.Settings
import android.view.View
import androidx.lifecycle.viewModelScope

import com.ixrilix.cpp.R
import com.ixrilix.modules.login.views.activities.LoginActivity
import kotlinx.coroutines.launch

class LoginClickListener(
    private val activity: LoginActivity,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                AnalyticsTracker.trackEvent(activity, "touchid_prompt")
                activity.showFingerprintDialog(false)
            }
            1 -> {
                AnalyticsTracker.trackEvent(activity, "forgot_password_cta")
            }
            else -> {
                AnalyticsTracker.trackEvent(activity, "signin_cta")
                if (activity.isFingerprintAvailable()) {
                    activity.showFingerprintDialog(true)
                } else {
                    val memberId = activity.viewModel.getMemberId().value as String?
                    if (memberId != null && !memberId.isBlank()) {
                        val password = activity.viewModel.getPassword().value as String?
                        if (password == null || password.isBlank()) {
                            // The shared DialogUtils instance is created on first need and reused
                            // after that; the theme is set again before each alert.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                            val dialogInstance = DialogUtils.instance as DialogUtils
                            dialogInstance.showAlertDialog(message = "Please enter password")
                        } else {
                            // fingerprintMode is set here and read back a few lines later, so the
                            // coroutine always receives true on this path.
                            activity.fingerprintMode = true
                            // These requireNotNull checks pass as long as the values are unchanged
                            // since the null and blank checks just above.
                            val memberIdValue = requireNotNull(activity.viewModel.getMemberId().value) as String
                            val passwordValue = requireNotNull(activity.viewModel.getPassword().value) as String
                            Settings.Secure.getString(activity.contentResolver, "android_id")
                            val loginViewModel = activity.viewModel
                            val fingerprintMode = activity.fingerprintMode
                            // The root binding must be a LoginBinding or this cast throws; the
                            // checkbox state is taken at click time and passed to the coroutine.
                            val isChecked = (activity.rootBinding as LoginBinding).checkBox.isChecked
                            val coroutine = LoginCoroutine(loginViewModel, memberIdValue, fingerprintMode, passwordValue, isChecked, null)
                            loginViewModel.viewModelScope.launch(block = coroutine)
                        }
                    } else {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogInstance = DialogUtils.instance as DialogUtils
                        dialogInstance.showAlertDialog(message = "Please enter username")
                    }
                }
            }
        }
    }
}
