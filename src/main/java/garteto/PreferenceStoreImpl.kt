package garteto

import android.app.Application
import android.content.Intent
import com.ixrilix.IxriLix
import com.ixrilix.LaunchComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The PreferenceStore single (AppModuleLambda). A logout tells the backend (DrugPriceFetcher.logout),
 * stops the pending session alarms, finishes every screen and drops the session
 * (IxriLix.clearSession), then opens the start screen in a new task; a session timeout tells it so.
 */
class PreferenceStoreImpl(private val application: Application) : PreferenceStore {

    @Suppress("UNCHECKED_CAST")
    override fun logout(reason: LogoutReason, continuation: Any?): Any? =
        suspend { endSession(reason) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun endSession(reason: LogoutReason) = withContext(Dispatchers.Main) {
        // The backend ends its session first (ConfigLambda 23's path). Its answer doesn't stop the
        // sign-out: NotificationEventHandler's logout state opens the start screen on an error as
        // on a success.
        GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class).logout()
        // The timeout and token renewal alarms would otherwise fire for a session that is gone.
        SessionTimeoutScheduler.cancelTimeout(application)
        LetterFileHelper.KIND_23.cancelTokenRenewal(application)
        IxriLix.clearSession()
        val intent = Intent(application, LaunchComposeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // A timed-out session tells the launcher, which shows SessionTimeoutDialog (ExtrasLambda 13).
        intent.putExtra("is_session_timeout_toast", reason == LogoutReason.SESSION_TIMEOUT)
        application.startActivity(intent)
    }
}
