package garteto

import android.app.Application
import com.ixrilix.modules.dpc.api.GeoLocation

/** Price screens' model shared with the activity: gives the device's last stored location. */
class PriceViewModel(
    application: Application,
    val locationStore: GeoLocationStore
) : ViewModelBase(application) {

    fun getLastLocation(): GeoLocation? = locationStore.getLastLocation()
}
