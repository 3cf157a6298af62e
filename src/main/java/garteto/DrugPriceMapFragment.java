/*
 * Shows one selected pharmacy on a map, with a snapping card list beneath it. setupViews adds the
 * map fragment, wires the list, reads the arguments and the app's stored price response, reports
 * the screen for analytics and then tries to focus the pharmacy. onMapReady configures and stores
 * the map and focuses again, so the camera move and markers happen once both the pharmacy and the
 * map exist. focusSelectedPharmacy moves the camera and calls addMarkers(0), which redraws the
 * markers and gives the first one an open info window. Unless the screen came from an expand
 * click, onStart resets the expand toggle and the host chrome.
 */
package garteto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.MemberCost;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.PricingInformation;
import com.ixrilix.modules.home.views.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class DrugPriceMapFragment extends BaseFragment<DpcViewOnMapFragmentBinding> implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    public static final int INITIAL_INDEX = 0;

    /**
     * Null until onMapReady stores it. Every map call here checks it, so work attempted earlier is
     * skipped rather than failing.
     */
    public GoogleMap googleMap;
    /**
     * Set in setupViews and filled only from a list built from selectedPharmacy.
     */
    public MapPinAdapter resultsAdapter;

    /**
     * The "from" argument; onStart compares it with from_view_on_map_expand_click.
     */
    public String fromScreen;
    /**
     * Taken from the app during setup. onMarkerClick uses its row list only to bound the scroll
     * position.
     */
    public DrugPriceResponse drugPriceResponse;
    /**
     * The row passed as pharmacy_selected. The markers, the list content and the camera target
     * here are all built from this row.
     */
    public DrugPriceRow selectedPharmacy;

    @Override
    public final int getLayoutId() {
        return R.layout.dpc_view_on_map_fragment;
    }

    @Override
    public final void setupViews() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SupportMapFragment mapFragment = new SupportMapFragment();
        // commitAllowingStateLoss lets the child map fragment be added even after state was saved.
        // getMapAsync below then reports the map later through onMapReady.
        transaction.replace(R.id.frame_map, mapFragment, null);
        transaction.commitAllowingStateLoss();
        mapFragment.getMapAsync(this);
        getBinding().rvPharmacies.addOnScrollListener(new PagerScrollListener(2, this));
        RecyclerView recyclerView = getBinding().rvPharmacies;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // The adapter is kept in resultsAdapter so the list can be refilled further down.
        recyclerView.setAdapter(this.resultsAdapter = new MapPinAdapter(119, new LambdaDispatcher(10)));
        getBinding().ivExpandMap.setOnClickListener(new ClickHandler2(19, this));
        // The snap helper makes the list settle on one card at a time.
        new PagerSnapHelper().attachToRecyclerView(getBinding().rvPharmacies);
        Bundle bundle = getArguments();
        this.fromScreen = bundle != null ? bundle.getString("from") : null;
        this.drugPriceResponse = getApp().getDrugPriceResponse();
        Bundle bundle2 = getArguments();
        String string = bundle2 != null ? bundle2.getString("vaccine_tab") : null;
        Bundle bundle4;
        // Each vaccine tab gets its own fixed screen name. Any other or missing tab reports the
        // AnalyticsOrigin argument, which may be null. The hash comparison only narrows the
        // choice; equals decides.
        if (string != null) {
            int hashCode = string.hashCode();
            if (hashCode != -1189181893) {
                if (hashCode == 68418249 && string.equals("PastRecommended")) {
                    trackScreen("VACCINES (PAST RECOMMENDATIONS) - MAP VIEW");
                } else {
                    bundle4 = getArguments();
                    trackScreen(bundle4 != null ? bundle4.getString("AnalyticsOrigin") : null);
                }
            } else if (string.equals("Recommended")) {
                trackScreen("VACCINES (RECOMMENDED) - MAP VIEW");
            } else {
                bundle4 = getArguments();
                trackScreen(bundle4 != null ? bundle4.getString("AnalyticsOrigin") : null);
            }
        } else {
            bundle4 = getArguments();
            trackScreen(bundle4 != null ? bundle4.getString("AnalyticsOrigin") : null);
        }
        // The expand button starts tagged TRUE with the collapse icon, and onStart reads this tag
        // to decide whether to reset the host chrome.
        getBinding().ivExpandMap.setTag(Boolean.TRUE);
        getBinding().ivExpandMap.setImageResource(R.drawable.ic_map_collapse);
        Bundle bundle3 = getArguments();
        this.selectedPharmacy = bundle3 != null ? (DrugPriceRow) bundle3.getParcelable("pharmacy_selected") : null;
        ListAdapter2 listAdapter2 = this.resultsAdapter;
        if (listAdapter2 != null) {
            listAdapter2.submitList(null);
        }
        ListAdapter2 listAdapter22 = this.resultsAdapter;
        if (listAdapter22 != null) {
            listAdapter22.submitList(ResponseStatusHelper.toArrayList(new DrugPriceRow[]{this.selectedPharmacy}));
        }
        RecyclerView.LayoutManager layoutManager = getBinding().rvPharmacies.getLayoutManager();
        if (layoutManager != null) {
            // Scrolls to the first row, which holds the selected pharmacy.
            layoutManager.scrollToPosition(0);
        }
        // If the map is not ready yet, the camera move and markers are skipped. onMapReady repeats
        // this once the map is ready.
        focusSelectedPharmacy();
    }

    @Override
    public final void onStart() {
        // Coming from an expand click leaves the chrome alone. Otherwise a TRUE tag is flipped to
        // FALSE and the navigation, back button and parent tabs are set visible, so this runs only
        // once per TRUE tag set in setupViews.
        if (!Intrinsics.areEqual(this.fromScreen, "from_view_on_map_expand_click")) {
            Object tag = getBinding().ivExpandMap.getTag();
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(tag, bool)) {
                getBinding().ivExpandMap.setTag(Boolean.FALSE);
                // getActivity is null once the fragment is detached, and each host call is skipped
                // then.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                if (homeActivity != null) {
                    homeActivity.setNavigationVisible(bool);
                }
                HomeActivity homeActivity2 = (HomeActivity) getActivity();
                if (homeActivity2 != null) {
                    homeActivity2.setBackButtonState(bool);
                }
                // The parent fragment is cast to DrugRequestHandler; with no parent, the tab call
                // is skipped.
                DrugRequestHandler prescriptionPagerFragment = (DrugRequestHandler) getParentFragment();
                if (prescriptionPagerFragment != null) {
                    prescriptionPagerFragment.setTabsVisible(bool);
                }
            }
        }
        super.onStart();
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers carry their row index as tag, and an untagged marker counts as 0.
        Integer tag = (Integer) marker.getTag();
        int position;
        if (tag != null) {
            position = tag;
        } else {
            position = 0;
        }
        DrugPriceResponse response = this.drugPriceResponse;
        if (response != null) {
            Data data = response.getData();
            if (data != null) {
                List<DrugPriceRow> drugPriceMap = data.getDrugPriceMap();
                // Only positions from 1 to size minus 1 scroll the list; 0 and out-of-range values
                // leave it as is. With 3 rows, tag 2 scrolls to row 2, while tag 0 or 5 does
                // nothing.
                if (drugPriceMap != null && position != 0 && position < drugPriceMap.size()) {
                    RecyclerView.LayoutManager layoutManager = getBinding().rvPharmacies.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPosition(position);
                    }
                }
            }
        }
        // When the SUPPRESS_PRICING check is true, the click is consumed and the map skips its
        // default handling of centering on the marker and opening its info window. Otherwise that
        // default runs after the scroll.
        return DrugPriceLogic.isFeatureEnabled("SUPPRESS_PRICING", 6, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Redraws the markers from the selected pharmacy. Row i gets an open info window and a
     * deferred camera move, and every other row gets a plain marker tagged with its index. An
     * exception while building, such as a row without coordinates, is caught and ends the loop, so
     * that row and all later ones get no marker.
     */
    public final void addMarkers(int i) {
        GoogleMap httpRequestExecutor = this.googleMap;
        if (httpRequestExecutor != null) {
            // Clearing first means repeated calls replace the markers instead of stacking them.
            httpRequestExecutor.clear();
        }
        // An index at or past the row count draws nothing, which leaves the map empty after the
        // clear.
        if (i < ResponseStatusHelper.toArrayList(new DrugPriceRow[]{this.selectedPharmacy}).size()) {
            try {
                AppUtils.defaultMarker(210.0f);
                ArrayList rows = ResponseStatusHelper.toArrayList(new DrugPriceRow[]{this.selectedPharmacy});
                int size = rows.size();
                int i2 = 0;
                int position = 0;
                while (position < size) {
                    Object item = rows.get(position);
                    position++;
                    // i2 counts rows. If that counter ever turned negative, the branch would end
                    // in a throw instead of tagging with a wrapped index.
                    int i4 = i2 + 1;
                    if (i2 < 0) {
                        ResponseStatusHelper.throwIndexOverflow();
                        throw null;
                    }
                    DrugPriceRow drugPriceRow = (DrugPriceRow) item;
                    DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                    Bitmap bitmap;
                    // Preferred rows get the preferred pin with no color. Rows flagged as my
                    // pharmacy get the my-pharmacy pin with the row's price color. All other rows
                    // get the green pin with the price color, or null for a null row.
                    if (DrugPriceLogic.isPreferredRow(drugPriceRow)) {
                        Object obj = CommonUtils.settingsLazy;
                        bitmap = CommonUtils.buildMapMarkerBitmap(R.drawable.ic_map_pin_preferred, requireContext(), null);
                    } else if (drugPriceRow != null ? Intrinsics.areEqual(drugPriceRow.isMyPharmacy(), Boolean.TRUE) : false) {
                        Object obj2 = CommonUtils.settingsLazy;
                        bitmap = CommonUtils.buildMapMarkerBitmap(R.drawable.ic_map_pin_my_pharmacy, requireContext(), drugPriceRow.getPriceColor());
                    } else {
                        Object obj3 = CommonUtils.settingsLazy;
                        bitmap = CommonUtils.buildMapMarkerBitmap(R.drawable.ic_map_pin_green, requireContext(),
                                drugPriceRow != null ? drugPriceRow.getPriceColor() : null);
                    }
                    PharmacyLocateResult pharmacyLocateResult;
                    GeoLocation geoLocation;
                    Double latitude;
                    if (drugPriceRow != null && (pharmacyLocateResult = drugPriceRow.getPharmacyLocateResult()) != null
                            && (geoLocation = pharmacyLocateResult.getGeoLocation()) != null) {
                        latitude = geoLocation.getLatitude();
                    } else {
                        latitude = null;
                    }
                    // A missing latitude or longitude throws here, and the catch below ends the
                    // loop.
                    Intrinsics.checkNotNull(latitude);
                    double doubleValue = latitude;
                    PharmacyLocateResult pharmacyLocateResult2 = drugPriceRow.getPharmacyLocateResult();
                    GeoLocation geoLocation2;
                    Double longitude;
                    if (pharmacyLocateResult2 != null && (geoLocation2 = pharmacyLocateResult2.getGeoLocation()) != null) {
                        longitude = geoLocation2.getLongitude();
                    } else {
                        longitude = null;
                    }
                    Intrinsics.checkNotNull(longitude);
                    double doubleValue2 = longitude;
                    LatLng latLng = new LatLng(doubleValue, doubleValue2);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    // An anchor of 0.5, 0.5 centers the icon on the point instead of standing its
                    // bottom edge there.
                    markerOptions.anchor(0.5f, 0.5f);
                    // When pricing is shown, the snippet carries the price color and the title
                    // carries the formatted patient pay amount. If any link in the pricing, member
                    // cost, amount or format chain is null, the title falls back to the na_only
                    // string.
                    if (!DrugPriceLogic.isFeatureEnabled("SUPPRESS_PRICING", 6, null)) {
                        markerOptions.snippet(drugPriceRow.getPriceColor());
                        PricingInformation pricingInformation = drugPriceRow.getPricingInformation();
                        MemberCost memberCost;
                        Number patientPayAmount;
                        String price;
                        if (pricingInformation == null || (memberCost = pricingInformation.getMemberCost()) == null
                                || (patientPayAmount = memberCost.getPatientPayAmount()) == null
                                || (price = CommonUtils.formatPrice(patientPayAmount.doubleValue())) == null) {
                            price = getString(R.string.na_only);
                            Intrinsics.checkNotNullExpressionValue(price, "getString(...)");
                        }
                        markerOptions.title(price);
                    }
                    // Without a bitmap, the marker keeps the map's default icon.
                    if (bitmap != null) {
                        markerOptions.icon(AppUtils.fromBitmap(bitmap));
                    }
                    // Rows other than the focused one are tagged with their own index, which
                    // onMarkerClick reads back.
                    if (i != i2) {
                        GoogleMap httpRequestExecutor4 = this.googleMap;
                        if (httpRequestExecutor4 != null) {
                            Marker d2 = httpRequestExecutor4.addMarker(markerOptions);
                            if (d2 != null) {
                                d2.setTag(i2);
                            }
                        }
                    } else {
                        // Zoom 14 with no tilt or bearing. The position goes to a map-loaded
                        // callback rather than being applied here.
                        CameraPosition cameraPosition = new CameraPosition(latLng, 14.0f, 0.0f, 0.0f);
                        GoogleMap httpRequestExecutor2 = this.googleMap;
                        Marker d = httpRequestExecutor2 != null ? httpRequestExecutor2.addMarker(markerOptions) : null;
                        // The info window opens only while pricing is shown, and only if the
                        // marker was added.
                        if (!DrugPriceLogic.isFeatureEnabled("SUPPRESS_PRICING", 6, null) && d != null) {
                            d.showInfoWindow();
                        }
                        if (d != null) {
                            // Tagged with i, which equals i2 in this branch.
                            d.setTag(i);
                        }
                        GoogleMap httpRequestExecutor3 = this.googleMap;
                        if (httpRequestExecutor3 != null) {
                            httpRequestExecutor3.setOnMapLoadedCallback(new DeferredCameraAction(7, this, cameraPosition));
                        }
                    }
                    i2 = i4;
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap httpRequestExecutor) {
        // Applies the default UI settings and a raw style resource loaded through the application
        // context.
        MapUiDefaults.applyDefaults(httpRequestExecutor.getUiSettings());
        IxriLix ixriLix = IxriLix.instance;
        httpRequestExecutor.setMapStyle(MapStyleOptions.loadRawResourceStyle(AppContext.getApp().getApplicationContext(), R.raw.map_no_poi_style));
        httpRequestExecutor.setOnMarkerClickListener(new RefreshListener(12, this));
        httpRequestExecutor.clear();
        Activity activity = getActivity();
        if (activity != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            // The custom info window uses the activity's inflater; with no activity attached, the
            // map keeps its default info window.
            httpRequestExecutor.setInfoWindowAdapter(new TypedDelegate(9, layoutInflater));
        }
        // The map is stored only after it is configured, so focusSelectedPharmacy below works on a
        // ready map.
        this.googleMap = httpRequestExecutor;
        // Every path draws here, since the earlier attempt in setupViews may have run before the
        // map existed.
        focusSelectedPharmacy();
    }

    public final void focusSelectedPharmacy() {
        // Takes the row at index 0 of the list built from selectedPharmacy. If that row is null,
        // the camera step is skipped and only the markers are redrawn.
        DrugPriceRow drugPriceRow = (DrugPriceRow) ListUtils.getOrNull(0, ResponseStatusHelper.toArrayList(new DrugPriceRow[]{this.selectedPharmacy}));
        if (drugPriceRow != null) {
            PharmacyLocateResult pharmacyLocateResult = drugPriceRow.getPharmacyLocateResult();
            if (pharmacyLocateResult != null) {
                GeoLocation geoLocation = pharmacyLocateResult.getGeoLocation();
                // The camera moves only when the row has both coordinates and the map exists.
                if (geoLocation != null && geoLocation.getLatitude() != null && geoLocation.getLongitude() != null) {
                    GoogleMap httpRequestExecutor = this.googleMap;
                    if (httpRequestExecutor != null) {
                        Double latitude = geoLocation.getLatitude();
                        Intrinsics.checkNotNull(latitude);
                        double doubleValue = latitude.doubleValue();
                        Double longitude = geoLocation.getLongitude();
                        Intrinsics.checkNotNull(longitude);
                        httpRequestExecutor.moveCamera(AppContext.cameraUpdateFor(new LatLng(doubleValue, longitude.doubleValue())));
                    }
                }
            }
        }
        Intrinsics.areEqual(this.fromScreen, "from_view_on_map_expand_click");
        // Index 0 makes the selected pharmacy's marker the focused one, with an open info window
        // and a deferred zoom-14 camera move.
        addMarkers(0);
    }
}
