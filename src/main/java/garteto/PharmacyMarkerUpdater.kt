/*
 * Toggles a pharmacy as the user's chosen pharmacy. isSelected is the state before the toggle, so
 * true leads to deselection. On success, it updates the stored pharmacy NPI in the profile store
 * and then notifies the callback on the main dispatcher. On failure, it asks the callback to show
 * a message for the marker.
 */
package garteto

import android.widget.ImageView
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import com.ixrilix.modules.pharmacylocator.model.SetMyPharmacyRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PharmacyMarkerUpdater(
    val isSelected: Boolean,
    val pharmacyIdentity: PharmacyIdentity?,
    val pharmacyRepository: PharmacyRepository,
    val requestModel: SetMyPharmacyRequestModel,
    val markerView: ImageView,
    val pharmacyCallback: PharmacyMarkerCallback?,
) {
    /**
     * Makes a function call for selecting and deselecting pharmacy!
     **/
    suspend fun resume(scope: CoroutineScope) {

        // The request is awaited at once, so resume suspends until it completes; an exception
        // thrown in the request is rethrown by await.
        val result = scope.async { pharmacyRepository.setMyPharmacy(requestModel, isSelected) }
        when (result.await().isSuccess) {
            true -> {
                // The profile store is changed before switching to Main, so the callback runs
                // after the stored NPI is updated. When selecting, a missing identity or NPI
                // stores an empty string.
                if (isSelected) {
                    // Deselected
                    profileStore().remove(ProfileFields.myPharmacyNpi)
                    withContext(Dispatchers.Main) {
                        pharmacyCallback?.onDeselected(markerView)
                    }
                } else {
                    // Selected
                    profileStore().putString(ProfileFields.myPharmacyNpi, pharmacyIdentity?.npi.orEmpty())
                    withContext(Dispatchers.Main) {
                        pharmacyCallback?.onSelected(markerView)
                    }
                }
            }
            else -> {
                // Error
                withContext(Dispatchers.Main) {
                    // If no callback is set, the failure passes without any message.
                    pharmacyCallback?.showMessage(markerView)
                }
            }
        }
    }

    // The stored profile fields of the signed-in user, where the icons read the my pharmacy NPI.
    private fun profileStore(): ProfileStore =
        ((PharmacyViewBinder.koinLazy as Lazy<Any?>).value as UserAccountStore).dataStoreClient.dataStore
}
