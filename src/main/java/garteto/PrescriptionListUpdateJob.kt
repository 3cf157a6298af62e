package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The prescription list's update job, which PrescriptionListFragment.onPrescriptionsLoaded
 * launches for a non-empty list: sync waits for the list job that builds the rows, the header
 * then follows the new rows, and the tutorial runs when the flag read before the launch asks
 * for it.
 */
class PrescriptionListUpdateJob(
    private val prescriptions: List<*>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: PrescriptionListFragment,
    private val showTutorial: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sync(prescriptions)
        fragment.updateHeaderVisibility()
        if (showTutorial) {
            fragment.showPrescriptionTutorial()
        }
    }
}
