package garteto

import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/** The application object under the name SuspendBlock reads its shared state through. */
object AppState {
    @JvmStatic
    fun app(): IxriLix = IxriLix.getInstance()

    /** The session's token renew, running or last run; null before the first. */
    @JvmStatic
    var tokenRefresher: TokenRefresher? = null
        private set

    /**
     * Renews the session's token (a session kept from the timeout dialog, SessionContinued): a
     * renew still running is handed back rather than started twice.
     */
    @JvmStatic
    @Synchronized
    fun renewToken(): TokenRefresher {
        val running = tokenRefresher
        if (running != null && running.isRefreshing()) {
            return running
        }
        val koin = GlobalContext.get()
        return TokenRefresher(koin.get(CoroutineScope::class), koin.get(DrugPriceFetcher::class)).also { tokenRefresher = it }
    }
}
