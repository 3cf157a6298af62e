package garteto

import android.os.Bundle
import com.ixrilix.LaunchComposeActivity

/**
 * Handles the launcher's intent extras when the login screen first shows (kind 13, with the
 * activity and the navigation controller): a session-timeout notice opens SessionTimeoutDialog
 * with its text, and IS_REGISTRATION goes on to the register destination.
 */
class ExtrasLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (kind) {
            13 -> {
                val activity = first as LaunchComposeActivity
                val navController = second as NavigationController
                val extras = argument as Bundle? ?: return
                if (extras.getBoolean("is_session_timeout_toast", false)) {
                    val dialog = SessionTimeoutDialog(0)
                    val arguments = Bundle()
                    arguments.putString("session_timeout_text", extras.getString("session_timeout_text"))
                    dialog.arguments = arguments
                    dialog.show(activity.fragmentManager, "toast_dialog_fragment_tag")
                }
                if (extras.getBoolean("IS_REGISTRATION", false)) {
                    navController.navigate("register")
                }
            }
            else -> throw IllegalArgumentException("ExtrasLambda kind $kind")
        }
    }
}
