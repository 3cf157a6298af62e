package garteto

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition

/**
 * Runs once a fragment's map has loaded. Kind 4: LocalPriceFragment's map animates to the stored
 * camera position; a fragment without a map drops it.
 */
class CameraMoveCallback(val kind: Int, val owner: Any, val value: Any?) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        when (kind) {
            4 -> {
                val fragment = owner as LocalPriceFragment
                val position = value as CameraPosition
                fragment.mapController?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            }
        }
    }
}
