package garteto

import android.content.Context
import android.content.Intent
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The effect of the launcher's "change-password/{href}/{userName}/{stateToken}" destination: a
 * sign-in that answers with a state token and href (temporary password) opens TempPwdChangeActivity
 * with STATE_TOKEN, HREF and USER_NAME, then the destination is popped. The continuation argument is
 * the one the compiled lambda took; it is not kept.
 */
class RouteEffect(
    @JvmField val context: Context,
    @JvmField val stateToken: String?,
    @JvmField val href: String?,
    @JvmField val userName: String?,
    @JvmField val navController: NavigationController,
    continuation: Continuation<*>?,
    @JvmField val variant: Int
) : SuspendFunction2 {

    suspend fun run() {
        val intent = Intent(context, TempPwdChangeActivity::class.java)
        intent.putExtra("STATE_TOKEN", stateToken)
        intent.putExtra("HREF", href)
        intent.putExtra("USER_NAME", userName)
        context.startActivity(intent)
        navController.popBackStack()
    }

    /** Called as a suspend lambda: the first argument is the CoroutineScope, the second the continuation. */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::run.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
