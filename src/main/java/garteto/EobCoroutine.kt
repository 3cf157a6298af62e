package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.eob.view.EOBActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies for [EOBActivity]; [flag] selects which one [run] executes.
 */
class EobCoroutine(private val flag: Int, private val activity: EOBActivity) : suspend (CoroutineScope) -> Unit {

    /** The launch form EOBActivity uses: activity, no continuation, body. */
    constructor(activity: EOBActivity, completion: Continuation<*>?, flag: Int) : this(flag, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Bodies 0 and 2 collect forever. Bodies 1 and 3 wrap them in repeatOnLifecycle, so collection
     * stops below STARTED and restarts from scratch on return.
     */
    suspend fun run() {
        when (flag) {
            0 -> {
                // A blank string means no load is running; any other text is shown in the loader.
                activity.viewModel.loading.collect { data ->
                    data.let { loading ->
                        if (loading.isNotBlank()) {
                            activity.showLoader(loading)
                        } else {
                            activity.dismissLoader()
                        }
                    }
                }
            }
            1 -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    EobCoroutine(0, activity).run()
                }
            }
            2 -> {
                activity.viewModel.error.collect { error ->
                    activity.showError(error) {}
                }
            }
            else -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    EobCoroutine(2, activity).run()
                }
            }
        }
    }
}
