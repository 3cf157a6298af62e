package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.login.network.request.TempChangePwdRequestModel
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The temporary-password screen's view model (TempPwdChangeActivity, built by ViewModelCreator with
 * the sign-in repository): the state token and the change link's host and path from the sign-in
 * reply, the three typed passwords and the validator's verdict. updateTempPwd sends the change
 * through ResetPasswordCoroutine, which reports on eventChannel, once the new password is valid and
 * confirmed.
 */
class ResetPasswordRepository(application: Application, val repository: MarkerInterface4) : ViewModelBase(application) {
    var view: TempPwdChangeActivity? = null
    val stateToken = MutableLiveData<String>()
    val hrefHost = MutableLiveData<String>()
    val hrefPath = MutableLiveData<String>()
    var valid: Boolean = false
    val currentPassword = MutableLiveData<String>()
    val pwdValidator = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val eventChannel = MutableSharedFlow<DialogState?>()

    fun updateTempPwd() {
        // As the signed-in change does: a new password that fails the rules or a confirmation
        // that differs is marked on its field and nothing is sent.
        val form = view?.rootBinding as BaseActivityBinding?
        if (!valid) {
            form?.newPassword?.setError(getApplication<Application>().getString(R.string.pass_you_entered_doesnot_meet_requirements))
            return
        }
        if (pwdValidator.value != confirmPassword.value) {
            form?.confirmNewPassword?.setError(getApplication<Application>().getString(R.string.your_pass_donot_match))
            return
        }
        val request = TempChangePwdRequestModel(stateToken.value ?: "", pwdValidator.value ?: "", currentPassword.value ?: "")
        viewModelScope.launch { ResetPasswordCoroutine(this@ResetPasswordRepository, stateToken.value, request)(this) }
    }
}
