/*
 * Shows one pharmacy on a Google map. setupViews wires the action button, adds a
 * SupportMapFragment to the frame container through the child fragment manager and requests the
 * map. onMapReady then reads the PharmacyLocateResult from the arguments, centres the camera on
 * its location and adds a marker named after the pharmacy. Without that result or its location,
 * the map is only cleared.
 */
package garteto;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import kotlin.jvm.internal.Intrinsics;

public final class DrugStoreMapFragment extends BaseFragment<DrugStoreMapBinding> implements OnMapReadyCallback {
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onMapReady(GoogleMap httpRequestExecutor) {
        // Clearing first drops markers from any earlier callback so they do not pile up.
        httpRequestExecutor.clear();
        // The style applies only while the fragment has a context, but the style file itself loads
        // through the application context.
        if (getContext() != null) {
            IxriLix ixriLix = IxriLix.instance;
            httpRequestExecutor.setMapStyle(MapStyleOptions.loadRawResourceStyle(AppContext.get().getApplicationContext(), R.raw.map_no_poi_style));
        }
        Bundle bundle = getArguments();
        GeoLocation geoLocation = null;
        PharmacyLocateResult pharmacyLocateResult = bundle != null ? (PharmacyLocateResult) bundle.getParcelable("pharmacy_locate_result") : null;
        // geoLocation is null, so this test passes only when both the result and its location
        // exist.
        if ((pharmacyLocateResult != null ? pharmacyLocateResult.getGeoLocation() : geoLocation) != null) {
            GeoLocation geoLocation2 = pharmacyLocateResult.getGeoLocation();
            Intrinsics.checkNotNull(geoLocation2);
            Double latitude = geoLocation2.getLatitude();
            // checkNotNull throws NullPointerException when the latitude, or the longitude below,
            // is missing, so a partial location is not skipped.
            Intrinsics.checkNotNull(latitude);
            double dDoubleValue = latitude.doubleValue();
            GeoLocation geoLocation3 = pharmacyLocateResult.getGeoLocation();
            Intrinsics.checkNotNull(geoLocation3);
            Double longitude = geoLocation3.getLongitude();
            Intrinsics.checkNotNull(longitude);
            LatLng latLng = new LatLng(dDoubleValue, longitude.doubleValue());
            // Zoom 14 with tilt 0 and bearing 0 gives a flat, north-up view centred on the
            // pharmacy.
            CameraPosition cameraPosition = new CameraPosition(latLng, 14.0f, 0.0f, 0.0f);
            PharmacyIdentity pharmacyIdentity = pharmacyLocateResult.getPharmacyIdentity();
            // An empty or missing name still centres the map but adds no marker.
            if (pharmacyIdentity != null && !TextUtils.isEmpty(pharmacyIdentity.getPharmacyName())) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(pharmacyIdentity.getPharmacyName());
                httpRequestExecutor.addMarker(markerOptions);
            }
            // The update from AppContext.cameraUpdateTo applies at once, and then animateCamera
            // moves on to the zoomed position.
            httpRequestExecutor.moveCamera(AppContext.cameraUpdateTo(latLng));
            httpRequestExecutor.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_drug_store_map;
    }

    @Override
    public final void setupViews() {
        getBinding().actionButton.setOnClickListener(new ClickHandler2(16, this));
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = new FragmentTransaction(childFragmentManager);
        SupportMapFragment mapFragment = new SupportMapFragment();
        fragmentTransaction.add(com.ixrilix.cpp.R.id.frame, mapFragment, null, 1);
        fragmentTransaction.commit();
        mapFragment.getMapAsync(this);
    }
}
