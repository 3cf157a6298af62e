/*
 * Forwards each document state from the activity's view model to onDocumentState; mode 0 collects
 * directly, and any other mode wraps that same collection in repeatOnLifecycle.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.document.ui.activities.DocumentActivity

class DocumentLoadCoroutine(
    private val activity: DocumentActivity,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.mode) {
            0 -> {
                // collecting a state flow never completes
                activity.contentViewModel.dataState.collect { state ->
                    activity.onDocumentState(state)
                }
            }
            else -> {
                // Collection restarts each time the activity reaches STARTED and is cancelled when
                // it drops below it.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    DocumentLoadCoroutine(activity, 0).invoke(this)
                }
            }
        }
    }
}
