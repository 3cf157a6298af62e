package garteto

import com.ixrilix.LaunchComposeActivity

/**
 * Click callbacks chosen by kind. Kind 9 (the launcher activity and its navigation controller) is
 * the fingerprint icon of the login screen: it opens the fingerprint prompt in the sign-in flow,
 * which signs in with the credentials stored at enrolment.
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
                activity.showFingerprintDialog(true, navController, "", "")
            }
            else -> throw IllegalArgumentException("ItemClickLambda kind $kind")
        }
    }
}
