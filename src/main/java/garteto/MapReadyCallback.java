/*
 * Google Maps ready callback that finishes map setup for one of two fragments, chosen by mode.
 * Mode 0 casts the target to LocalPriceFragment, and any other mode casts it to
 * PharmacyLocatorFragment, so a mismatched fragment throws ClassCastException. Each branch stores
 * the GoogleMap in the fragment's mapController, applies shared UI defaults and the
 * map_no_poi_style raw style, and clears the map. It also registers camera, marker and info-window
 * listener objects built around the fragment. Each step re-reads mapController and skips itself
 * when it is null. Only the locator branch shows the map container, may enable the my-location
 * layer and positions the camera.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

public final class MapReadyCallback implements OnMapReadyCallback {
    /**
     * 0 selects LocalPriceFragment setup; any other value selects PharmacyLocatorFragment setup.
     */
    public final int mode;
    public final BaseFragment target;

    public MapReadyCallback(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.target = baseFragment;
    }

    @Override
    public final void onMapReady(GoogleMap httpRequestExecutor) {
        int i = this.mode;
        BaseFragment baseFragment = this.target;
        switch (i) {
            case 0: {
                LocalPriceFragment localPriceFragment = (LocalPriceFragment) baseFragment;
                // Stored first, so every null-guarded step below acts on this map through the
                // fragment's field.
                localPriceFragment.mapController = httpRequestExecutor;
                UiSettings uiSettings = httpRequestExecutor.getUiSettings();
                if (uiSettings != null) {
                    // Skipped when the map reports no UiSettings.
                    MapUiDefaults.applyDefaults(uiSettings);
                }
                GoogleMap styledMap = localPriceFragment.mapController;
                if (styledMap != null) {
                    IxriLix ixriLix = IxriLix.instance;
                    // Loads the style through the application context, so this step does not need
                    // the fragment to be attached.
                    styledMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(AppContext.current().getApplicationContext(), R.raw.map_no_poi_style));
                }
                GoogleMap resetMap = localPriceFragment.mapController;
                if (resetMap != null) {
                    // Removes any markers and shapes before the listeners are set.
                    resetMap.clear();
                }
                GoogleMap locationMap = localPriceFragment.mapController;
                if (locationMap != null) {
                    // This branch always turns the my-location layer off.
                    locationMap.setMyLocationEnabled(false);
                }
                GoogleMap adapterMap = localPriceFragment.mapController;
                if (adapterMap != null) {
                    Activity activity = localPriceFragment.getActivity();
                    LayoutInflater layoutInflater;
                    TypedDelegate infoWindowAdapter;
                    // A detached fragment has no activity, so the adapter is null and Google Maps
                    // falls back to its default info window.
                    if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
                        infoWindowAdapter = new TypedDelegate(9, layoutInflater);
                    } else {
                        infoWindowAdapter = null;
                    }
                    adapterMap.setInfoWindowAdapter(infoWindowAdapter);
                }
                GoogleMap markerClickMap = localPriceFragment.mapController;
                if (markerClickMap != null) {
                    // Each listener gets its own PharmacyPageCallbacks bound to the same fragment.
                    markerClickMap.setOnMarkerClickListener(new PharmacyPageCallbacks(localPriceFragment));
                }
                GoogleMap infoClickMap = localPriceFragment.mapController;
                if (infoClickMap != null) {
                    infoClickMap.setOnInfoWindowClickListener(new PharmacyPageCallbacks(localPriceFragment));
                }
                GoogleMap cameraIdleMap = localPriceFragment.mapController;
                if (cameraIdleMap != null) {
                    cameraIdleMap.setOnCameraIdleListener(new PharmacyPageCallbacks(localPriceFragment));
                }
                GoogleMap cameraMoveMap = localPriceFragment.mapController;
                if (cameraMoveMap != null) {
                    cameraMoveMap.setOnCameraMoveListener(new PharmacyPageCallbacks(localPriceFragment));
                }
                GoogleMap moveStartedMap = localPriceFragment.mapController;
                if (moveStartedMap != null) {
                    moveStartedMap.setOnCameraMoveStartedListener(new PharmacyPageCallbacks(localPriceFragment));
                }
                GoogleMap moveCanceledMap = localPriceFragment.mapController;
                if (moveCanceledMap != null) {
                    moveCanceledMap.setOnCameraMoveCanceledListener(new PharmacyPageCallbacks(localPriceFragment));
                    return;
                }
                return;
            }
            default: {
                PharmacyLocatorFragment pharmacyLocatorFragment = (PharmacyLocatorFragment) baseFragment;
                // The map container is shown and the result views hidden before the map is wired.
                pharmacyLocatorFragment.getBinding().mapContainer.setVisibility(View.VISIBLE);
                pharmacyLocatorFragment.hideResultViews();
                pharmacyLocatorFragment.mapController = httpRequestExecutor;
                UiSettings uiSettings = httpRequestExecutor.getUiSettings();
                if (uiSettings != null) {
                    MapUiDefaults.applyDefaults(uiSettings);
                }
                Context context = pharmacyLocatorFragment.getContext();
                // Without a context, as when the fragment is not attached, only the style step is
                // skipped and the rest of setup continues.
                if (context != null) {
                    GoogleMap styledMap = pharmacyLocatorFragment.mapController;
                    if (styledMap != null) {
                        styledMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_no_poi_style));
                    }
                }
                GoogleMap markerClickMap = pharmacyLocatorFragment.mapController;
                if (markerClickMap != null) {
                    // The marker listener is set before clear(); clearing removes map objects such
                    // as markers but not listeners.
                    markerClickMap.setOnMarkerClickListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                GoogleMap resetMap = pharmacyLocatorFragment.mapController;
                if (resetMap != null) {
                    resetMap.clear();
                }
                // The my-location layer is enabled only when the location is enabled (GPS on and
                // permission granted); otherwise it is left unchanged.
                if (pharmacyLocatorFragment.getSearchViewModel().isLocationEnabled()) {
                    GoogleMap locationMap = pharmacyLocatorFragment.mapController;
                    if (locationMap != null) {
                        locationMap.setMyLocationEnabled(true);
                    }
                }
                // The remaining listeners follow the same pattern, each a new PharmacyMapListener
                // bound to this fragment.
                GoogleMap infoClickMap = pharmacyLocatorFragment.mapController;
                if (infoClickMap != null) {
                    infoClickMap.setOnInfoWindowClickListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                GoogleMap cameraIdleMap = pharmacyLocatorFragment.mapController;
                if (cameraIdleMap != null) {
                    cameraIdleMap.setOnCameraIdleListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                GoogleMap cameraMoveMap = pharmacyLocatorFragment.mapController;
                if (cameraMoveMap != null) {
                    cameraMoveMap.setOnCameraMoveListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                GoogleMap moveStartedMap = pharmacyLocatorFragment.mapController;
                if (moveStartedMap != null) {
                    moveStartedMap.setOnCameraMoveStartedListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                GoogleMap moveCanceledMap = pharmacyLocatorFragment.mapController;
                if (moveCanceledMap != null) {
                    moveCanceledMap.setOnCameraMoveCanceledListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                // Fixed starting target; the camera goes here on every map-ready call in this
                // branch.
                LatLng latLng = new LatLng(38.5d, -98.0d);
                double latitude = latLng.latitude;
                Math.min(Double.POSITIVE_INFINITY, latitude);
                Math.max(Double.NEGATIVE_INFINITY, latitude);
                Double.isNaN(Double.NaN);
                // Zoom 1.0, tilt 0 and bearing 0 around the same target.
                CameraPosition cameraPosition = new CameraPosition(latLng, 1.0f, 0.0f, 0.0f);
                GoogleMap movedMap = pharmacyLocatorFragment.mapController;
                if (movedMap != null) {
                    // Jumps to the target first; the animation below then moves to the zoomed
                    // position.
                    movedMap.moveCamera(AppContext.newLatLngUpdate(latLng));
                }
                GoogleMap animatedMap = pharmacyLocatorFragment.mapController;
                if (animatedMap != null) {
                    animatedMap.animateCamera(AppContext.newCameraPositionUpdate(cameraPosition));
                    return;
                }
                return;
            }
        }
    }
}
