package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Variant 0 collects the view model state; variant 1 runs that collection while the activity is started.
class ChangePasswordStartCoroutine(
    private val activity: ChangePasswordActivity,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launch form ChangePasswordActivity uses: activity, no continuation, variant. */
    constructor(activity: ChangePasswordActivity, completion: Continuation<*>?, variant: Int) : this(activity, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            val holder = activity.getViewModel().state
            holder.collect(ChangePasswordStateCollector(activity))
        } else {
            val state = Lifecycle.State.STARTED
            // repeatOnLifecycle starts the collection each time the activity reaches STARTED and
            // cancels it when the activity stops. It suspends until the activity is destroyed.
            activity.repeatOnLifecycle(state, ChangePasswordStartCoroutine(activity, 0))
        }
    }
}
