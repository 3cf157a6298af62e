package garteto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixrilix.IxriLix;

/**
 * Sets up a ready map for one of two fragments chosen by mode: 0 expects a LocalPriceFragment, any
 * other value a PharmacyLocatorFragment. Any other fragment type fails the cast.
 */
public final class MapReadyCallback implements FragmentResultHandler {
    public final int mode;
    public final BaseFragment target;

    public MapReadyCallback(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.target = baseFragment;
    }

    @Override
    public final void onMapReady(HttpRequestExecutor httpRequestExecutor) {
        int i = this.mode;
        BaseFragment baseFragment = this.target;
        switch (i) {
            case 0: {
                LocalPriceFragment localPriceFragment = (LocalPriceFragment) baseFragment;
                // The controller is stored first. Each later step re-reads the field and does
                // nothing when it is null.
                localPriceFragment.mapController = httpRequestExecutor;
                MultiTypeDelegate uiSettings = httpRequestExecutor.getUiSettings();
                if (uiSettings != null) {
                    // UI defaults are applied only when the settings object exists.
                    uiSettings.applyDefaults();
                }
                HttpRequestExecutor styledMap = localPriceFragment.mapController;
                if (styledMap != null) {
                    IxriLix ixriLix = IxriLix.instance;
                    // The style is loaded through AppContext.current() rather than the fragment.
                    styledMap.setMapStyle(MapStyle.loadFromRaw(AppContext.current().getApplicationContext()));
                }
                HttpRequestExecutor resetMap = localPriceFragment.mapController;
                if (resetMap != null) {
                    resetMap.resetView();
                }
                HttpRequestExecutor locationMap = localPriceFragment.mapController;
                if (locationMap != null) {
                    // On this screen the my-location layer is always switched off.
                    locationMap.setMyLocationEnabled(false);
                }
                HttpRequestExecutor adapterMap = localPriceFragment.mapController;
                if (adapterMap != null) {
                    Activity activity = localPriceFragment.getHostActivity();
                    LayoutInflater layoutInflater;
                    TypedDelegate infoWindowAdapter;
                    // The info window adapter needs the host activity's inflater. Without one,
                    // null is passed.
                    if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
                        infoWindowAdapter = new TypedDelegate(9, layoutInflater);
                    } else {
                        infoWindowAdapter = null;
                    }
                    adapterMap.setInfoWindowAdapter(infoWindowAdapter);
                }
                HttpRequestExecutor markerClickMap = localPriceFragment.mapController;
                if (markerClickMap != null) {
                    // Each listener gets its own LocalPriceMapListener bound to the same fragment.
                    markerClickMap.setMarkerClickListener(new LocalPriceMapListener(localPriceFragment));
                }
                HttpRequestExecutor infoClickMap = localPriceFragment.mapController;
                if (infoClickMap != null) {
                    infoClickMap.setInfoWindowClickListener(new LocalPriceMapListener(localPriceFragment));
                }
                HttpRequestExecutor cameraIdleMap = localPriceFragment.mapController;
                if (cameraIdleMap != null) {
                    cameraIdleMap.setCameraIdleListener(new LocalPriceMapListener(localPriceFragment));
                }
                HttpRequestExecutor cameraMoveMap = localPriceFragment.mapController;
                if (cameraMoveMap != null) {
                    cameraMoveMap.setCameraMoveListener(new LocalPriceMapListener(localPriceFragment));
                }
                HttpRequestExecutor moveStartedMap = localPriceFragment.mapController;
                if (moveStartedMap != null) {
                    moveStartedMap.setCameraMoveStartedListener(new LocalPriceMapListener(localPriceFragment));
                }
                HttpRequestExecutor moveCanceledMap = localPriceFragment.mapController;
                if (moveCanceledMap != null) {
                    moveCanceledMap.setCameraMoveCanceledListener(new LocalPriceMapListener(localPriceFragment));
                    return;
                }
                return;
            }
            default: {
                PharmacyLocatorFragment pharmacyLocatorFragment = (PharmacyLocatorFragment) baseFragment;
                ((DataBinderBase2) pharmacyLocatorFragment.getViewBinding()).mapContainer.setVisibility(0);
                pharmacyLocatorFragment.hideResultViews();
                pharmacyLocatorFragment.mapController = httpRequestExecutor;
                MultiTypeDelegate uiSettings = httpRequestExecutor.getUiSettings();
                if (uiSettings != null) {
                    uiSettings.applyDefaults();
                }
                // The style is skipped entirely when there is no host context.
                Context context = pharmacyLocatorFragment.getHostContext();
                if (context != null) {
                    HttpRequestExecutor styledMap = pharmacyLocatorFragment.mapController;
                    if (styledMap != null) {
                        styledMap.setMapStyle(MapStyle.loadFromRaw(context));
                    }
                }
                HttpRequestExecutor markerClickMap = pharmacyLocatorFragment.mapController;
                if (markerClickMap != null) {
                    markerClickMap.setMarkerClickListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                HttpRequestExecutor resetMap = pharmacyLocatorFragment.mapController;
                if (resetMap != null) {
                    resetMap.resetView();
                }
                // The my-location layer is enabled only when locationAccess reports it granted;
                // otherwise it is left unchanged.
                if (pharmacyLocatorFragment.getSearchViewModel().locationAccess.isGranted()) {
                    HttpRequestExecutor locationMap = pharmacyLocatorFragment.mapController;
                    if (locationMap != null) {
                        locationMap.setMyLocationEnabled(true);
                    }
                }
                HttpRequestExecutor infoClickMap = pharmacyLocatorFragment.mapController;
                if (infoClickMap != null) {
                    infoClickMap.setInfoWindowClickListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                HttpRequestExecutor cameraIdleMap = pharmacyLocatorFragment.mapController;
                if (cameraIdleMap != null) {
                    cameraIdleMap.setCameraIdleListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                HttpRequestExecutor cameraMoveMap = pharmacyLocatorFragment.mapController;
                if (cameraMoveMap != null) {
                    cameraMoveMap.setCameraMoveListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                HttpRequestExecutor moveStartedMap = pharmacyLocatorFragment.mapController;
                if (moveStartedMap != null) {
                    moveStartedMap.setCameraMoveStartedListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                HttpRequestExecutor moveCanceledMap = pharmacyLocatorFragment.mapController;
                if (moveCanceledMap != null) {
                    moveCanceledMap.setCameraMoveCanceledListener(new PharmacyMapListener(pharmacyLocatorFragment));
                }
                LatLng latLng = new LatLng(38.5d, -98.0d);
                double latitude = latLng.latitude;
                Math.min(Double.POSITIVE_INFINITY, latitude);
                Math.max(Double.NEGATIVE_INFINITY, latitude);
                Double.isNaN(Double.NaN);
                // Zoom 1, tilt 0 and bearing 0, centred on the fixed point above.
                CameraPosition cameraPosition = new CameraPosition(latLng, 1.0f, 0.0f, 0.0f);
                HttpRequestExecutor movedMap = pharmacyLocatorFragment.mapController;
                if (movedMap != null) {
                    // The camera jumps to the point first, then animates to the zoom-1 position on
                    // the same point.
                    movedMap.moveCamera(AppContext.newLatLngUpdate(latLng));
                }
                HttpRequestExecutor animatedMap = pharmacyLocatorFragment.mapController;
                if (animatedMap != null) {
                    animatedMap.animateCamera(AppContext.newCameraPositionUpdate(cameraPosition));
                    return;
                }
                return;
            }
        }
    }
}
