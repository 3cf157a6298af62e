package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The pharmacy locator's coroutine bodies (PharmacyLocatorFragment launches kinds 2, 3 and 5);
 * kind picks the step, in the order the steps are declared below: 0 resolveLocation, 2
 * sendSearchEvent, 3 setPendingChildAfterDelay, 4 collectPharmacyResults, 5 collectWhenStarted.
 * Kind 1 (lookupSearchLocation), which no code creates, lives in PrescriptionSuspendTaskUncreated,
 * out of the build.
 */
class PrescriptionSuspendTask(
    private val viewModel: PharmacyLocatorFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> resolveLocation()
            2 -> sendSearchEvent()
            3 -> setPendingChildAfterDelay()
            4 -> collectPharmacyResults()
            else -> collectWhenStarted()
        }
    }

    suspend fun resolveLocation(): Any? {
        // Lazily create the shared provider instance
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        return provider.requestLastLocation(viewModel.requireActivity())
    }

    suspend fun sendSearchEvent(): Nothing {
        val viewChannel = viewModel.searchViewModel.events
        viewChannel.collect(HomeEventCollector(viewModel, 0))
    }

    suspend fun setPendingChildAfterDelay() {
        // If cancelled during the 500 ms delay, the pending child name is never set.
        delay(500L)
        (viewModel.requireActivity() as HomeActivity).pendingChildName = viewModel.getString(R.string.h_child_my_prescriptions_prior_authorizations)
    }

    suspend fun collectPharmacyResults(): Nothing {
        viewModel.drugPriceViewModel.requestEvents.source.collect(HomeEventCollector(viewModel, 1))
    }

    suspend fun collectWhenStarted() {
        val state = Lifecycle.State.STARTED
        // Collection restarts each time the lifecycle reaches STARTED and is cancelled when it
        // falls below.
        viewModel.repeatOnLifecycle(state) {
            collectPharmacyResults()
        }
    }
}
