/*
 * Turns dialog-state events passed to invoke into progress, alert and navigation steps for the
 * hosting BaseActivity, with caseId choosing how the payload is read. Case 0 covers logout and
 * case 1 covers dependent switching, and any other caseId does nothing in this method. In both
 * cases a Failure event shows a progress indicator under a tag ("logout" or "dependent-switch"),
 * and the later error or success event hides it under the same tag, so a Failure is expected to
 * arrive first. All dialog work goes through the shared DialogUtils.instance singleton, which is
 * created on first use and given the app dialog theme before each call.
 */
package garteto

import android.content.Intent
import android.os.Bundle

import com.ixrilix.LaunchComposeActivity
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity

import java.util.concurrent.CancellationException

/**
 * caseId decides how invoke reads its value. 0 handles logout state, 1 dependent-switch state, 2 a
 * notification count, and any other value alert-notification state.
 * (Case 2 and the alert-notification state, which nothing creates, sit in NotificationEventHandlerUncreated.)
 */
class NotificationEventHandler(
    val activity: BaseActivity,
    val caseId  : Int
) : CoroutineBlock
{
    override suspend fun invoke(arrayList: Any?): Unit
    {
        val hostActivity = activity
        when (caseId)
        {
            0 ->
            {
                // This is a non-null cast, so a null payload throws here. DialogState subtypes
                // other than the three matched below pass through with no effect.
                val dialogState : DialogState = arrayList as DialogState
                when (dialogState)
                {
                    is AddressErrorEvent, is AddressSuccessEvent ->
                    {
                        // Error and success events end the session the same way. Their data must
                        // be a UserLoggedOut, otherwise the cast throws before any dialog or
                        // navigation work runs.
                        val loggedOut = dialogState.data as UserLoggedOut
                        // Creates the shared DialogUtils on first use. The theme is a class-level
                        // setting, so it is assigned again before every use.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // Uses the same "logout" tag that the Failure branch shows under, so the
                        // progress opened there is the one closed here.
                        dialogUtils.hideProgress("logout")
                        val intent = Intent(hostActivity.applicationContext, LaunchComposeActivity::class.java)

                        intent.putExtra("is-logout", true)
                        intent.putExtra("is-show-logout-message", loggedOut.isShowToast)
                        intent.putExtra("logout-message", loggedOut.logOutType)
                        intent.putExtra("IS_REGISTRATION", false)
                        intent.putExtra("is_session_timeout_toast", loggedOut.isSessionTimeoutToast)
                        // NEW_TASK together with CLEAR_TASK removes the whole existing task, so
                        // back navigation cannot return to screens from the ended session.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        hostActivity.startActivity(intent)
                    }

                    is Failure ->
                    {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // Opens the "logout" progress, which a later AddressErrorEvent or
                        // AddressSuccessEvent hides.
                        dialogUtils.showProgress(tag = "logout")
                    }
                }
                return Unit
            }

            1 ->
            {
                // This cast is nullable, so a null payload reaches the null branch below and is
                // ignored.
                val dialogState : DialogState? = arrayList as DialogState?
                when (dialogState)
                {
                    is AddressErrorEvent ->
                    {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // The progress is hidden before the error alert is shown, so the two are
                        // never on screen together.
                        dialogUtils.hideProgress("dependent-switch")
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val alertDialogUtils = DialogUtils.instance as DialogUtils
                        alertDialogUtils.showAlertDialog(
                            message = hostActivity.getString(R.string.default_error_message),
                            positiveListener = DialogClickListener3(9)
                        )
                    }

                    is Failure ->
                    {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // Opens the "dependent-switch" progress, which both the error branch and
                        // the success branch close.
                        dialogUtils.showProgress(tag = "dependent-switch")
                    }

                    is AddressSuccessEvent ->
                    {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.hideProgress("dependent-switch")
                        // Runs only when the activity's intent has a coming_from extra equal to
                        // "Bell_Notifications", ignoring case. Without the extra, or with another
                        // value, the flag and the notification state are left as they are.
                        if (hostActivity.getIntent()
                                .hasExtra("coming_from")
                        ) {
                            if (hostActivity.getIntent()
                                    .getStringExtra("coming_from")
                                    .equals("Bell_Notifications", true)
                            ) {
                                (hostActivity.getViewModel() as ActivityViewModel).clearFlag()
                                hostActivity.resetNotificationState()
                            }
                        }

                        // The prescription sync is cancelled and the timer cleared before HomeActivity
                        // starts, so work from the previous dependent does not carry over.
                        val job = IxriLix.getInstance().syncJob
                        if (job != null) {
                            // A null job means no sync is running and there is nothing to cancel.
                            // The exception message records why the job was cancelled.
                            job.cancel(CancellationException("Switched dependent"))
                        }
                        IxriLix.getInstance().timer = null
                        val intent =
                            Intent(
                                hostActivity,
                                HomeActivity::class.java
                            )
                        val bundle: Bundle = Bundle()
                        // The boolean is added through a Bundle, so HomeActivity finds
                        // isDependentChange = true among its extras.
                        bundle.putBoolean("isDependentChange", true)
                        intent.putExtras(bundle)
                        hostActivity.startActivity(intent)
                    }

                    null -> {}
                }
                return Unit
            }
        }
    }
}
