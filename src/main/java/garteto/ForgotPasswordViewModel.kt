package garteto

import android.app.Application

/**
 * The forgot-password screen's view model (ForgotPasswordFragment, the compose route
 * forgot-password). usernameText holds the typed username; SuspendBlock kind 23 checks it and
 * posts the account to userNameResult, and kind 24 sends the reset request through the repository
 * (LaunchedTask kind 22) and posts its status code to statusCodes. The fragment observes both.
 */
class ForgotPasswordViewModel(application: Application, @JvmField val repository: ForgotPasswordRepositoryImpl) : ViewModelBase(application) {
    @JvmField val usernameText = MutableLiveValue()

    /** Created on first use by the username check or by the fragment's observer. */
    @JvmField var userNameResult: MutableLiveValue? = null

    private val statusCodes = MutableLiveValue()

    fun statusCodes(): MutableLiveValue = statusCodes
}
