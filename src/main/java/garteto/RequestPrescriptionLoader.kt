/*
 * Renders each request state of the activity's view model, collecting only while the activity is
 * at least started and restarting collection each time it starts again.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import kotlinx.coroutines.flow.collectLatest

/** Collects the activity's request state while the activity is at least started. */
class RequestPrescriptionLoader(private val activity: RequestPrescriptionActivity) {

    suspend fun loadUpdates() {
        // collectLatest cancels a render still running when a newer state arrives.
        activity.viewModel.requestState.collectLatest {
            activity.render(it)
        }
    }

    suspend fun loadOnStarted() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            loadUpdates()
        }
    }
}
