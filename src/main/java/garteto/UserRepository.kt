package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The repository the forgot-password activity (ForgotPasswordActivity) sends its username through:
 * one shared instance, which the screen creates on first use with the number it passes (kept as
 * [kind]; no other code names one). forgotPassword checks the username as the forgot-password
 * view model does (GET api/cim/accounts/CheckUserName/{username}, ServiceStep kind 17) and posts
 * the answer to the screen's live data, whose observer goes on with the reset; a failed check
 * shows its status message, as the view model's check does.
 */
class UserRepository(@JvmField val kind: Int) {

    companion object {
        @JvmField
        var instance: UserRepository? = null

        @JvmStatic
        fun forgotPassword(username: String?, liveData: MutableLiveValue) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = GlobalContext.get().get<RegistrationApi>(RegistrationApi::class)
                    .checkUserName("api/cim/accounts/CheckUserName/" + username)
                if (result.isSuccess) {
                    liveData.post(result.response as CheckUserNameResponseModel)
                } else {
                    withContext(Dispatchers.Main) {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showAlertDialog(message = result.response.status2?.message)
                    }
                }
            }
        }
    }
}
