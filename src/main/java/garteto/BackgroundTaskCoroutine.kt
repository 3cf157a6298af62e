package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrescriptionInfoFragment.runBackgroundTask(switchIndex: Int) {
    // Runs backgroundTask on the main dispatcher, whatever context the caller uses.
    withContext(Dispatchers.Main) {
        backgroundTask(this@runBackgroundTask, switchIndex)
    }
}

/**
 * The prescription page's step that runs on the main thread: 1 (loadData) reads the activity's
 * prescriptions back into the sub-forms.
 */
internal fun backgroundTask(fragment: PrescriptionInfoFragment, switchIndex: Int) {
    if (switchIndex == 1) {
        fragment.restorePrescriptions()
    }
}

/**
 * The coroutine the prescription page launches to run step switchIndex (see backgroundTask); the
 * continuation argument is the lambda's completion, which launch supplies itself.
 */
class BackgroundTaskCoroutine(
    private val fragment: PrescriptionInfoFragment,
    completion: kotlin.coroutines.Continuation<*>?,
    private val switchIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.runBackgroundTask(switchIndex)
    }
}
