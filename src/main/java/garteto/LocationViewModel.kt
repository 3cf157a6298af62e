package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Pharmacy view model shared by the prescription, claim and pharmacy search screens: the profile
 * settings, the pharmacy lookup events, and the device location.
 */
class LocationViewModel(
    application: Application,
    val repository: PlaceholderMarker,
    val settings: StateHolder2,
    val locationStore: GeoLocationStore
) : ViewModelBase(application) {

    val events = MutableSharedFlow<DialogState?>()

    /** GPS on and fine-location permission granted. */
    fun isLocationEnabled(): Boolean = locationStore.isLocationPermitted()

    /** Reads the device location; LocationProvider saves it in the location store. */
    fun getCurrentLocation() {
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        viewModelScope.launch { provider.requestLastLocation(getApplication()) }
    }
}
