package garteto

import com.ixrilix.LaunchComposeActivity

/**
 * Click callbacks chosen by kind. Kind 9 (the launcher activity and its navigation controller) is
 * the fingerprint icon of the login screen: it opens the fingerprint prompt outside the login-form
 * flow, so a recognised finger signs in with the stored user name and password (the form flow,
 * isLoginFlow true, instead enables fingerprint sign-in for the credentials just typed).
 */
class ItemClickLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            9 -> {
                val activity = first as LaunchComposeActivity
                val navController = second as NavigationController
                activity.showFingerprintDialog(false, navController, "", "")
            }
            else -> throw IllegalArgumentException("ItemClickLambda kind $kind")
        }
    }
}
