/*
 * Fills store.postalCode by trying sources in order: the session's saved postal code, a shared
 * preference, the primary shipping address, saved or fetched zip code lists, the first
 * non-temporary address, and finally the last known location. Each step writes store.postalCode
 * directly, so the next step checks what the previous one left. A code found before the location
 * step is cut at the first hyphen and ends the search.
 */
package garteto

import android.location.Location
import com.ixrilix.modules.cart.network.response.AddressResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ZipCodeResolver(
    val store: SavingsPreferences,
    val repository: PharmacySearchViewModel,
) {
    /**
     * Resolves the zip code from local storage, saved addresses or the current location
     */
    suspend fun resolve(scope: CoroutineScope) {

        store.postalCode = (repository.sessionStore as SessionStoreImpl).savedPostalCode()
        if (store.postalCode.isNullOrBlank()) {
            // preferenceManager is called before reading sharedPreferences, and a missing key
            // yields the empty default.
            CoroutineLauncher.preferenceManager()
            store.postalCode = CoroutineLauncher.sharedPreferences()
                .getString("member_postal_code", "")
        }
        // The address response is kept for the non-temporary fallback below. It stays null when
        // the fetch is skipped or fails.
        var addressResponse: AddressResponse? = null
        // Checking zip code exist on local storage or not
        if (store.postalCode.isNullOrBlank()) {
            // Getting zip code of default address
            val defaultAddressResponse = scope.async { repository.fetchAddresses() }
            if (defaultAddressResponse.await().isSuccess) {
                // Awaiting the same Deferred again returns the finished result without running the
                // fetch a second time.
                addressResponse = defaultAddressResponse.await().data as AddressResponse
                var zipCode: String? = null
                val addresses = addressResponse.data
                if (addresses != null) {
                    for (item in addresses) {
                        // The first address flagged as primary shipping wins, and a null flag
                        // counts as not primary.
                        if (item.primaryShipping == true) {
                            zipCode = item.zipcode
                            break
                        }
                    }
                }
                store.postalCode = zipCode.valueOrNotAvailable()
            }
        }

        // This check uses isNullOrEmpty, so a blank but non-empty code skips this step even though
        // the blank checks around it would not.
        if (store.postalCode.isNullOrEmpty()) {
            // Getting saved zip codes
            val savedZipCodeList =
                (repository.savedZipCodeRepository as SavedZipCodeRepository).fetchSavedZipCodes()
            val localStorageZipCodeList = savedZipCodeList?.let { ZipCodeLists.toArrayList(it) }
            // A null saved list and an empty one both lead to a fresh fetch.
            if (localStorageZipCodeList.isNullOrEmpty()) {
                // Fetching zip codes when none are stored locally
                val fetched = repository.zipCodeFetcher.fetch()
                // A failed fetch or an empty result leaves postalCode unchanged.
                if (fetched.isSuccess) {
                    val zipCodes = fetched.getOrThrow()
                    if (zipCodes.isNotEmpty()) {
                        store.postalCode = repository.findZipCode(
                            scope, ZipCodeLists.toArrayList(zipCodes), store.postalCode
                        )
                    }
                }
            } else {
                // The current postalCode is passed to findZipCode along with the list.
                store.postalCode = repository.findZipCode(scope, localStorageZipCodeList, store.postalCode)
            }
        }

        // Falling back to the first non temporary address
        if (store.postalCode.isNullOrBlank()) {
            if (addressResponse != null && !addressResponse.data.isNullOrEmpty()) {
                val addresses = addressResponse.data?.filter {
                    // TEMPORARY is matched in any letter case. If every address is temporary,
                    // getOrNull gives null.
                    !it.type.equals("TEMPORARY", ignoreCase = true)
                }
                store.postalCode = addresses?.getOrNull(0)?.zipcode.valueOrNotAvailable()
            }
        }

        if (!store.postalCode.isNullOrBlank()) {
            // Only the part before the first hyphen is kept: "12345-6789" becomes "12345", and a
            // code with no hyphen stays whole. Returning here skips the location lookup.
            store.postalCode = store.postalCode?.split("-")?.getOrNull(0)
            return
        }

        //  Getting last known location and store zip code
        val location = scope.async { repository.fetchLastLocation() }.await() as Location?
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        (LocationProvider.instance as LocationProvider).updateLocation(location)
        val zipCodeLocator = repository.zipCodeLocator
        store.postalCode = zipCodeLocator.zipCodeFor(zipCodeLocator.currentLocation())
        // The location-derived code is trimmed at the first hyphen in the same way.
        store.postalCode = store.postalCode?.split("-")?.getOrNull(0)
    }
}
