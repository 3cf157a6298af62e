package garteto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The effect of the launcher's "register" (variant 0) and "add-address" (variant 1) destinations:
 * it opens the screen as its own activity, then pops the destination so back returns to the
 * screen below it. The continuation argument is the one the compiled lambda took; it is not kept.
 */
class NavigationEffect(
    @JvmField val context: Context,
    @JvmField val navController: NavigationController,
    continuation: Continuation<*>?,
    @JvmField val variant: Int
) : SuspendFunction2 {

    suspend fun run() {
        if (variant == 0) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        } else {
            // The address screen in new-address mode with the communication flag set, as the
            // sign-in flow opens it for a member without an address.
            val intent = Intent(context, AddressActivity::class.java)
            val bundle = Bundle()
            bundle.putString("CHANGE_TYPE", "new")
            bundle.putBoolean("communication_flag", true)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        navController.popBackStack()
    }

    /** Called as a suspend lambda: the first argument is the CoroutineScope, the second the continuation. */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::run.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
