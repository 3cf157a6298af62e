/*
 * Suspend block, run with a coroutine scope, that feeds the web view activity's pageFlow into a
 * new WebPageHandler built with 3 and the activity. Kind 0 collects for as long as the calling
 * coroutine lives. Any other kind collects only while the activity is at least STARTED, stopping
 * below it and restarting on each start.
 */
package garteto

import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.common.activities.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class WebViewLaunchTask(private val activity: WebViewActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    // The Java creator passes the continuation slot, null, before the kind.
    constructor(activity: WebViewActivity, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                with(activity.viewModel) {
                    pageFlow.collect(WebPageHandler(3, activity))
                }
            }
            else -> {
                with(activity) {
                    // The handler is created inside the block, so each restart collects into a
                    // fresh one.
                    repeatOnLifecycle(STARTED) {
                        viewModel.pageFlow.collect(WebPageHandler(3, activity))
                    }
                }
            }
        }
    }
}
