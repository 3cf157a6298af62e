package garteto

import com.ixrilix.modules.login.network.response.MfaResponse

/**
 * Login reply that asks for a second factor. The two flags and the credentials travel on to the
 * MFA step (route mfa/.../{signInClicked}/{rememberMeChecked}/{userName}, the password on the
 * navigation controller), so that it can repeat the same storage choices.
 */
data class MfaEvent(
    val mfaResponse: MfaResponse?,
    val saveCredentials: Boolean,
    val rememberMe: Boolean,
    val userName: String,
    val password: String
)
