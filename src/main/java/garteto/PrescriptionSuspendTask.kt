package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.delay

class PrescriptionSuspendTask(private val viewModel: HomeViewModel) {

    suspend fun resolveLocation(): Any? {
        // Lazily create the shared provider instance
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        return provider.requestLastLocation(viewModel.hostActivity())
    }

    suspend fun lookupSearchLocation(): Pair? {
        // Returns null without creating the provider when hideMapViews() is null; afterwards
        // locationQuery must be non-null or the !! throws.
        if (viewModel.hideMapViews() == null) return null
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        val query = viewModel.locationQuery!!
        return provider.lookupLocation(query, viewModel.locationService)
    }

    suspend fun sendSearchEvent(): Nothing {
        val viewChannel = viewModel.getSearchViewModel().events
        viewChannel.collect(HomeEventCollector(viewModel, 0))
    }

    suspend fun setPendingChildAfterDelay() {
        // If cancelled during the 500 ms delay, the pending child name is never set.
        delay(500L)
        (viewModel.hostActivity() as HomeActivity).setPendingChildName(viewModel.stringResource(R.string.h_child_my_prescriptions_prior_authorizations))
    }

    suspend fun collectPharmacyResults(): Nothing {
        viewModel.getDrugPriceViewModel().notifications.upstream.collect(HomeEventCollector(viewModel, 1))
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
