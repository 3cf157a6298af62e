/*
 * Runs one of two suspend jobs for a SearchFragment, chosen by variant. Variant 0 reads the last
 * known location on the IO dispatcher and hands it to a shared LocationProvider. It then fills the
 * secondary input from the location helper's current key. Any other variant collects the search
 * view model's flow and passes each state to DrugSearchResultCollector.
 */
package garteto

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LocationFetchCoroutine(
    private val fragment: SearchFragment,
    private val variant: Int
) {

    suspend fun run(scope: CoroutineScope) {
        if (variant == 0) {
            val location: Location? = scope.async(Dispatchers.IO) {
                LocationProviders.fetchLastLocation(fragment)
            }.await()
            fragment.logEvent("geocode_postalcode")
            if (location != null) {
                // Creates the shared provider on first use, so the cast below has an instance to
                // call.
                if (LocationProvider.instance == null) {
                    LocationProvider.instance = LocationProvider()
                }
                (LocationProvider.instance as LocationProvider).publishLocation(location)
                if (fragment.locationHelper.currentKey() != null) {
                    // The field shows the formatted key while its tag keeps the raw key.
                    fragment.binding.secondaryInput.setText(
                        fragment.locationHelper.format(fragment.locationHelper.currentKey())
                    )
                    fragment.binding.secondaryInput.tag = fragment.locationHelper.currentKey()
                } else {
                    // With no current key the tag is cleared, so no key from an earlier lookup
                    // stays attached to the field.
                    fragment.binding.secondaryInput.tag = null
                    CommonUtils.showToast(0, "Failed to fetch current location")
                }
            } else {
                CommonUtils.showToast(0, "Failed to fetch current location")
            }
        } else {
            // collect suspends here until the flow completes or the scope is cancelled.
            fragment.searchViewModel.flow.collect { state ->
                DrugSearchResultCollector.handle(fragment, scope, state)
            }
        }
    }
}
