/*
 * Connects a pricing fragment's Google Map and an activity result callback to the fragment. Camera
 * and load events all refresh map visibility through the fragment. Marker and info window taps
 * scroll the secondary list to the marker's position. A map tap clears the search query and
 * launches a coroutine for the tapped point. An activity result that carries the navigate-pa flag
 * leads to prior authorizations in a way that depends on the host activity's type.
 */
package garteto

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.ui.activities.GetPricingActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.Dispatchers

internal class PharmacyPageCallbacks(private val fragment: LocalPriceFragment) : GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, ActivityResultCallback<ActivityResult>,
    GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnInfoWindowClickListener {
    override fun onCameraIdle() {
        fragment.updateMapVisibility()
    }

    override fun onCameraMove() {
        fragment.updateMapVisibility()
    }

    /**
     * The marker tag holds a list position. An untagged marker or a tag of 0 leaves the list
     * alone. A tag at or past the price map's size is skipped, so with 3 entries a tag of 3 does
     * nothing.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val index = marker.tag as Int? ?: 0
        if (index != 0) {
            val size = fragment.app.drugPriceResponse?.data?.drugPriceMap?.size ?: 0
            if (index < size) {
                fragment.binding.secondaryList.layoutManager?.scrollToPosition(index)
            }
        }
        // Returning false lets the map also run its default marker handling, which centers on the
        // marker and opens its info window.
        return false
    }

    override fun onMapClick(lng: LatLng) {
        // The previous text query is cleared before the lookup for the tapped location starts.
        fragment.searchQuery = null
        CoroutineLauncher.launch(
            AppContext.getLifecycleScope(fragment.getViewLifecycleOwner()),
            // The block starts its own IO lookup and then updates the map on this dispatcher.
            Dispatchers.Main,
            null,
            SuspendBlock(lng, fragment, null, 16),
            2
        )
    }

    override fun onActivityResult(value: ActivityResult) {
        val result = value
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra("navigate-pa", false)) {
                // Inside HomeActivity the prior authorizations child is queued by name. Inside
                // GetPricingActivity the flag is passed back to that activity's caller and the
                // activity finishes.
                if (fragment.getActivity() is HomeActivity) {
                    (fragment.getActivity() as HomeActivity).pendingChildName = fragment.getString(R.string.h_child_my_prescriptions_prior_authorizations)
                } else if (fragment.getActivity() is GetPricingActivity) {
                    val intent = Intent().apply {
                        putExtra("navigate-pa", true)
                    }
                    fragment.getActivity()?.setResult(Activity.RESULT_OK, intent)
                    (fragment.getActivity() as GetPricingActivity).finish()
                }
            }
        }
    }

    override fun onCameraMoveCanceled() {
        fragment.updateMapVisibility()
    }

    override fun onMapLoaded() {
        fragment.updateMapVisibility()
    }

    override fun onCameraMoveStarted(reason: Int) {
        fragment.updateMapVisibility()
    }

    override fun onInfoWindowClick(marker: Marker) {
        // A tap on a marker's info window scrolls the list as a tap on the marker does.
        onMarkerClick(marker)
    }
}
