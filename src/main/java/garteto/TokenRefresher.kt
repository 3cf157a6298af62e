package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One renew of the session's token (DrugPriceFetcher.refreshAuthToken), run on the application
 * scope the session receivers use (AppState.renewToken starts it). A screen that needs the renewed
 * token waits on it (CartActivity adds a listener while it runs); the listeners are called on the
 * main thread with the renew's result, and one added after the renew has ended is called at once.
 */
class TokenRefresher(scope: CoroutineScope, private val fetcher: DrugPriceFetcher) {

    private val listeners = ArrayList<(ResponseResult) -> Unit>()
    private var result: ResponseResult? = null

    private val job: Job = scope.launch {
        val renewed = fetcher.refreshAuthToken()
        val waiting = synchronized(listeners) {
            result = renewed
            ArrayList(listeners).also { listeners.clear() }
        }
        withContext(Dispatchers.Main) {
            waiting.forEach { it(renewed) }
        }
    }

    fun isRefreshing(): Boolean = job.isActive

    fun addListener(listener: (ResponseResult) -> Unit) {
        val done = synchronized(listeners) {
            result ?: run {
                listeners.add(listener)
                null
            }
        }
        if (done != null) {
            listener(done)
        }
    }
}
