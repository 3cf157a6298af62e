package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * Kind 1 of PrescriptionSuspendTask (lookupSearchLocation), moved out of it unchanged. No code in
 * the tree creates this kind (PharmacyLocatorFragment launches kinds 2, 3 and 5), so this file
 * stays out of the build (README's list).
 */
class PrescriptionSuspendTaskUncreated(
    private val viewModel: PharmacyLocatorFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> lookupSearchLocation()
        }
    }

    suspend fun lookupSearchLocation(): Pair<*, *>? {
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
}
