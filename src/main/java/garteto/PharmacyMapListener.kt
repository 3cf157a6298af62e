package garteto

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The pharmacy locator map's listeners (MapReadyCallback sets one per event): a marker or its
 * info window tapped selects that pharmacy as the fragment's own marker click does; camera
 * moves refresh the selected pharmacy's overlay.
 */
class PharmacyMapListener(private val fragment: PharmacyLocatorFragment) : GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveCanceledListener {

    override fun onMarkerClick(marker: Marker): Boolean = fragment.onMarkerClick(marker)

    override fun onInfoWindowClick(marker: Marker) {
        fragment.onMarkerClick(marker)
    }

    override fun onCameraIdle() {
        fragment.updateMarkerVisibility()
    }

    override fun onCameraMove() {
        fragment.updateMarkerVisibility()
    }

    override fun onCameraMoveStarted(reason: Int) {
        fragment.updateMarkerVisibility()
    }

    override fun onCameraMoveCanceled() {
        fragment.updateMarkerVisibility()
    }
}
