/*
 * Shows one pharmacy's details: a map pinned at its location, a card of contact and address
 * fields, opening hours, identity numbers and a row of service badges. setupViews reads the
 * pharmacy field throughout, so that field must be set before it runs; with a null pharmacy every
 * read is guarded and views get empty or fallback content. setupViews adds a child map fragment
 * and registers this fragment as its OnMapReadyCallback. onMapReady then runs later, stores the
 * map, places the pin and moves the camera. onActivityResult passes a matching result up to the
 * hosting activity and closes it.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DailyHour;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.HoursOfOperation;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PharmacyDetailsFragment extends BaseFragment<PharmacyLocateBinding> implements OnMapReadyCallback {

    /**
     * Only results that carry this request code are passed on by onActivityResult.
     */
    private static final int REQUEST_CODE_DPC_PAYMENT = 216;

    /**
     * Created in setupViews; onMapReady later installs a touch listener on it.
     */
    public PharmacyMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs, which is why each use is null-checked.
     */
    public GoogleMap map;
    /**
     * Supplied from outside and may be null; each read in this class checks it first.
     */
    public PharmacyLocateResult pharmacy;

    /**
     * Both holders are kotlin Lazy values typed as Object and cast back at each use. The first
     * getValue runs the initializer and keeps its result.
     */
    public final Object lazyAnalytics;
    public final Object lazyTheme;

    public PharmacyDetailsFragment() {
        new ArrayList<>();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The selector tells the initializer what to build: 0 backs the handler read in
        // setupViews, 1 backs the theme returned by getTheme. SYNCHRONIZED means only one thread
        // runs each initializer.
        lazyAnalytics = LazyKt.lazy(mode, new PharmacyDetailsLazyInit(this, 0));
        lazyTheme = LazyKt.lazy(mode, new PharmacyDetailsLazyInit(this, 1));
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored first so that the null checks below see the delivered map.
        map = googleMap;
        UiSettings settings = googleMap.getUiSettings();

        if (settings != null) {
            MapUiDefaults.applyDefaults(settings);
        }

        if (map != null) {
            // The style is loaded through the application context. loadRawResourceStyle throws
            // Resources.NotFoundException if the raw resource is absent.
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(AppContext.getInstance().getApplicationContext(), R.raw.map_no_poi_style));
        }

        if (map != null) {
            // Clearing removes any earlier pin, so a repeated callback doesn't stack markers.
            map.clear();
        }

        // Without a location the map stays styled but empty, and the camera is not moved.
        GeoLocation location = pharmacy != null ? pharmacy.getGeoLocation() : null;
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Target, zoom 14, tilt 0 and bearing 0.
            CameraPosition cameraPosition = new CameraPosition(latLng, 14f, 0, 0);
            Marker marker = null;
            if (map != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // zIndex 1 draws this pin above markers left at the default zIndex of 0.
                markerOptions.zIndex(1.0f);
                marker = map.addMarker(markerOptions);
            }
            if (marker != null) {
                // The preferred flag is compared case-insensitively with "y". "Y" or "y" picks the
                // preferred pin with no tint; anything else, null included, picks the selected pin
                // tinted with the theme's primary color.
                Bitmap bm = StringUtils2.textEquals(pharmacy != null ? pharmacy.getPreferred() : null, "y", true) ? CommonUtils.getTintedBitmap(getContext(), com.ixrilix.cpp.R.drawable.ic_map_pin_preferred, null) : CommonUtils.getTintedBitmap(getContext(), com.ixrilix.cpp.R.drawable.ic_map_pin_selected_white_label, getTheme().getPrimaryColor());
                marker.setIcon(bm != null ? AppUtils.bitmapIcon(bm) : null);
            }
            if (map != null) {
                // Jumps straight to the pin first, then animates to the zoom-14 position, so the
                // animation starts from the pharmacy's location.
                map.moveCamera(AppContext.latLngUpdate(latLng));
            }
            if (map != null) {
                map.animateCamera(AppContext.positionUpdate(cameraPosition));
            }
        }
        if (mapFragment != null) {
            // Installed whether or not a location was found.
            mapFragment.mapListener = new MapTouchListener(this);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.pharmacy_details_fragment;
    }

    @Override
    public final void setupViews() {
        // The first getTheme call here runs the theme initializer.
        getBinding().footerText.setTextColor(getTheme().getPrimaryColor());

        getBinding().scrollView.smoothScrollTo(0, 0);
        FragmentManager childFragmentManager = getChildFragmentManager();
        mapFragment = new PharmacyMapFragment();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // commit schedules the add instead of running it at once, so the map fragment may attach
        // after getMapAsync is called.
        transaction.add(R.id.frame, mapFragment, null);
        transaction.commit();

        // Passes this fragment, whose onMapReady() receives the map.
        mapFragment.getMapAsync(this);
        getBinding().adapterHolder.cardLayout.setOnClickListener(new ClickActionListener2(11, this));

        AppCompatImageView ivMyPharmacy = getBinding().adapterHolder.ivMyPharmacy;
        PharmacyViewBinder.setPharmacyIcon(ivMyPharmacy, pharmacy, getTheme());

        AppCompatImageView ivMyPharmacy2 = getBinding().adapterHolder.ivMyPharmacy;
        // The first read runs initializer 0. The result is cast to FetcherHandler and passed on
        // with the screen name and event name.
        FetcherHandler clock = (FetcherHandler) ((Lazy) lazyAnalytics).getValue();
        PharmacyViewBinder.bindClickListener(ivMyPharmacy2, pharmacy, "PHARMACY LOCATOR DETAILS", "set_my_pharmacy", AppContext.getLifecycleScope(this), clock, null);

        AppCompatTextView tvPreferredPharmacy = getBinding().adapterHolder.tvPreferredPharmacy;
        PharmacyViewBinder.setFavoriteStar(tvPreferredPharmacy, pharmacy != null ? pharmacy.getPreferred() : null);

        TextView tvPharmacyDistance = getBinding().adapterHolder.tvPharmacyDistance;
        PharmacyViewBinder.setDistance(tvPharmacyDistance, pharmacy);

        AppCompatTextView tvAddressLine1 = getBinding().adapterHolder.tvAddressLine1;
        PharmacyViewBinder.setStreetAddress(tvAddressLine1, pharmacy);

        AppCompatTextView tvAddressLine2 = getBinding().adapterHolder.tvAddressLine2;
        PharmacyViewBinder.setCityStateZip(tvAddressLine2, pharmacy);

        ThemeTextViewWithDrawable tvPharmacyPhone = getBinding().adapterHolder.tvPharmacyPhone;
        // The click listener gets the pharmacy and the view, and the binder below fills the phone
        // text.
        tvPharmacyPhone.setOnClickListener(new ActionClickListener2(1, pharmacy, tvPharmacyPhone, "PHARMACY LOCATOR DETAILS"));

        ThemeTextViewWithDrawable tvPharmacyPhone2 = getBinding().adapterHolder.tvPharmacyPhone;
        PharmacyViewBinder.setPhone(tvPharmacyPhone2, pharmacy);

        ThemeTextView tvPharmacyWebsite = getBinding().adapterHolder.tvPharmacyWebsite;
        // The website view likewise gets its listener first and its text from the binder next.
        tvPharmacyWebsite.setOnClickListener(new ActionClickListener4(7, pharmacy, "PHARMACY LOCATOR DETAILS"));

        ThemeTextView tvPharmacyWebsite2 = getBinding().adapterHolder.tvPharmacyWebsite;
        PharmacyViewBinder.setWebsite(tvPharmacyWebsite2, pharmacy);

        ThemeTextViewDrawableOnly tvTodayHours = getBinding().adapterHolder.tvTodayHours;
        PharmacyViewBinder.setHoursText(tvTodayHours, pharmacy);

        View tvDirections = getBinding().adapterHolder.tvDirections;
        tvDirections.setOnClickListener(new PharmacyClickListener(pharmacy, tvDirections, "PHARMACY LOCATOR DETAILS", "directions_cta", 0));

        AppCompatTextView tvCounty = getBinding().adapterHolder.tvCounty;
        PharmacyViewBinder.setCounty(tvCounty, pharmacy);

        // set the pharmacy binding variable, mark it dirty and request a rebind
        PharmacyDetailsBinding bindingImpl = (PharmacyDetailsBinding) getBinding();
        bindingImpl.locateResult = pharmacy;
        synchronized (bindingImpl) {
            // The OR runs under the binding's own lock and leaves the other dirty bits as they
            // were.
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(85);
        bindingImpl.requestRebind();
        getBinding().showContent();
        getBinding().bindListeners();
        getBinding().initViews();
        // All three state flags are cleared, so the content views are shown and not a loading,
        // empty or error state.
        getBinding().setLoading(Boolean.FALSE);
        getBinding().setEmpty(Boolean.FALSE);
        getBinding().setError(Boolean.FALSE);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        PharmacyIdentity pharmacyIdentity = pharmacy != null ? pharmacy.getPharmacyIdentity() : null;
        String npi = pharmacyIdentity != null ? pharmacyIdentity.getNpi() : null;
        // A blank but non-null NPI, such as "" or "  ", shows the N/A string. A null NPI goes to
        // the else branch, and setText(null) leaves the view empty.
        if (npi != null && StringUtils.isBlank(npi)) {
            getBinding().titleText.setText(getString(R.string.na_only));
        } else {
            getBinding().titleText.setText(pharmacyIdentity != null ? pharmacyIdentity.getNpi() : null);
        }
        String stateLicense = pharmacyIdentity != null ? pharmacyIdentity.getStateLicense() : null;
        // The state license follows the same rule: blank shows N/A, null shows empty text.
        if (stateLicense != null && StringUtils.isBlank(stateLicense)) {
            getBinding().subtitleText.setText(getString(R.string.na_only));
        } else {
            getBinding().subtitleText.setText(pharmacyIdentity != null ? pharmacyIdentity.getStateLicense() : null);
        }

        // When hours exist they may fill the list. When they are absent the empty container is
        // hidden and the footer shown.
        if ((pharmacy != null ? pharmacy.getHoursOfOperation() : null) != null) {

            HoursOfOperation hoursOfOperation;

            // Each lookup reads getHoursOfOperation again instead of reusing the value checked
            // above.
            String open24Hours2 = pharmacy != null && (hoursOfOperation = pharmacy.getHoursOfOperation()) != null
                    ? hoursOfOperation.getOpen24Hours() : null;

            List<DailyHour> dailyHours = pharmacy != null && (hoursOfOperation = pharmacy.getHoursOfOperation()) != null
                    ? hoursOfOperation.getDailyHours() : null;

            // An empty or null daily list leaves the recycler, the empty container and the footer
            // untouched.
            if (dailyHours != null && !dailyHours.isEmpty()) {

                RecyclerView recyclerView = getBinding().recyclerView;

                MultiLayoutAdapter adapter;

                Context context = this.getContext();
                // A detached fragment has no context, so the recycler gets a null adapter and
                // shows no rows.
                if (context != null) {
                    adapter = new MultiLayoutAdapter(context, dailyHours);
                } else {
                    adapter = null;
                }

                recyclerView.setAdapter(adapter);

                // Only an open24Hours of "Y" or "y" hides the empty container; any other value
                // leaves it as the layout set it.
                if (!CommonUtils.isBlankOrNull(open24Hours2) && StringUtils2.textEquals(open24Hours2, "Y", true)) {

                    this.getBinding().emptyContainer.setVisibility(View.GONE);
                }
            }
        } else {
            getBinding().emptyContainer.setVisibility(View.GONE);
            getBinding().footerText.setVisibility(View.VISIBLE);
        }

        final LinearLayout container = getBinding().container;
        String serviceCode = pharmacy != null ? pharmacy.getServiceCode() : null;
        if (!CommonUtils.isBlankOrNull(serviceCode)) {

            if (serviceCode != null && StringUtils.containsText(serviceCode, ",", false)) {

                // Pieces are not trimmed, so "H, WA" gives "H" and " WA", and the second becomes a
                // text badge that shows the leading space.
                String[] services = TextUtils.split(serviceCode, ",");

                for (String service : services) {
                    addServiceBadge(container, service);
                }
            } else {
                addServiceBadge(container, serviceCode);
            }
        }

        int langCount = pharmacy != null && pharmacy.getLanguageCode() != null ? pharmacy.getLanguageCode().size() : 0;

        // Several languages add "LAN". A single language adds it only when it isn't "en" in any
        // case, so ["en","es"] and ["fr"] add it while ["EN"] and an empty list do not.
        if (langCount > 1) {
            addServiceBadge(container, "LAN");
        } else if ((pharmacy != null && pharmacy.getLanguageCode() != null && pharmacy.getLanguageCode().size() == 1)
                && !StringUtils2.textEquals(pharmacy != null && pharmacy.getLanguageCode() != null ? pharmacy.getLanguageCode().get(0) : null, "en", true)) {
            addServiceBadge(container, "LAN");
        }

        String medicaidEnrolled = pharmacy != null ? pharmacy.getMedicaidEnrolled() : null;
        // Only "Y" or "y" adds the Medicaid badge.
        if (StringUtils2.textEquals(medicaidEnrolled, "Y", true)) {
            addServiceBadge(container, "MA");
        }

        boolean hasAccessibility = pharmacy != null && pharmacy.getAccessibilityType() != null ?
                !pharmacy.getAccessibilityType().isEmpty() : false;

        if (hasAccessibility) {

            // Only the first accessibility entry becomes a badge; later entries are ignored.
            addServiceBadge(container, (pharmacy != null && pharmacy.getAccessibilityType() != null) ?
                    pharmacy.getAccessibilityType().get(0) : null);
        }

        String stringValue = "PHARMACY LOCATOR DETAILS";

        // The screen is reported once, after every view has been filled.
        trackScreen(stringValue);
    }

    public final StateHolder2 getTheme() {
        return (StateHolder2) ((Lazy) lazyTheme).getValue();
    }

    /**
     * The exact, case-sensitive code "H" gets a tinted icon. Every other code, null included, gets
     * a 48dp text square that shows the code. Without a context nothing is built, and with a null
     * container the view is built but never added.
     */
    public final void addServiceBadge(LinearLayout container, String serviceCode) {
        LinearLayout.LayoutParams params;
        if ("H".equals(serviceCode)) {
            Context context = getContext();
            if (context != null) {
                Drawable drawable;
                AppCompatImageView imageView = new AppCompatImageView(context, null);
                params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen._48dp), (int) getResources().getDimension(R.dimen._48dp));
                params.setMargins(0, 0, (int) getResources().getDimension(R.dimen._10dp), 0);
                imageView.setLayoutParams(params);
                AppCompatImageView imageView2 = imageView;
                // mutate gives this drawable its own state, so the tint below doesn't change other
                // users of the same resource.
                drawable = requireContext().getDrawable(R.drawable.ic_handicap_new);
                if (drawable != null) {
                    drawable.mutate();
                }
                if (drawable != null) {
                    drawable.setTint(getTheme().getPrimaryColor());
                }
                imageView2.setImageDrawable(drawable);
                // The listener gets the context, the view, this fragment and the code.
                imageView2.setOnClickListener(new PharmacyClickListener(context, imageView2, this, serviceCode));
                if (container != null) {
                    container.addView(imageView2);
                }
            }
        } else {
            Context context = this.getContext();
            if (context != null) {
                Drawable drawable;
                TextView textView = new TextView(context);
                // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to
                // keep it from being scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen._12sp));
                textView.setTextColor(getTheme().getPrimaryColor());
                textView.setGravity(Gravity.CENTER);
                params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen._48dp), (int) getResources().getDimension(R.dimen._48dp));
                params.setMargins(0, 0, (int) getResources().getDimension(R.dimen._10dp), 0);
                // Centers the square vertically inside the horizontal row.
                params.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(params);
                textView.setText(serviceCode);
                // The background drawable is mutated and tinted like the icon above, so each badge
                // owns its tint.
                drawable = this.requireContext().getDrawable(R.drawable.ic_handicap_bg_new);
                if (drawable != null) {
                    drawable.mutate();
                }
                if (drawable != null) {
                    drawable.setTint(getTheme().getPrimaryColor());
                }
                textView.setBackgroundDrawable(drawable);
                // This badge's listener gets the same four values in a different argument order.
                textView.setOnClickListener(new PharmacyClickListener(serviceCode, context, textView, this));
                if (container != null) {
                    container.addView(textView);
                }
            }
        }
    }

    /**
     * Checks the code case-insensitively in order, and the first match wins, so "wa" gives the
     * wheelchair-accessible string. IMM, COMP and CD return fixed English text instead of
     * resources. Any unmatched code, null included, returns "".
     */
    public final String getServiceLabel(String accessibilityItem) {
        if (StringUtils2.textEquals(accessibilityItem, "LTC", true)) {
            String string = getString(R.string.long_term_care);
            return string;
        } else if (StringUtils2.textEquals(accessibilityItem, "HI", true)) {
            String string = getString(R.string.home_infusion);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "ERX", true)) {
            String string = getString(R.string.electronic_prescription);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "ITU", true)) {
            String string = getString(R.string.indian_tribal_urbanclinic);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "WA", true)) {
            String string = getString(R.string.wheelchair_accessible);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "C90", true)) {
            String string = getString(R.string.choice_ninty);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "MP", true)) {
            String string = getString(R.string.my_pharmacy);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "PP", true)) {
            String string = getString(R.string.plan_preferred_pharmacy);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "MA", true)) {
            String string = getString(R.string.medicaid);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "LAN", true)) {
            String string = getString(R.string.other_language_support);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "H", true)) {
            String string = getString(R.string.handicap_accessible);
            return string;

        } else if (StringUtils2.textEquals(accessibilityItem, "IMM", true)) {
            return "Immunization Pharmacy";
        } else if (StringUtils2.textEquals(accessibilityItem, "COMP", true)) {
            return "Compound Pharmacy";
        } else if (StringUtils2.textEquals(accessibilityItem, "CD", true)) {
            return "Closed Door Pharmacy";
        } else if (StringUtils2.textEquals(accessibilityItem, "IMM", true)) {
            return "Immunization Pharmacy";
        } else if (StringUtils2.textEquals(accessibilityItem, "COMP", true)) {
            return "Compound Pharmacy";
        } else if (StringUtils2.textEquals(accessibilityItem, "CD", true)) {
            return "Closed Door Pharmacy";
        }
        return "";
    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The result is passed on only when it is RESULT_OK, carries this fragment's request code
        // and non-null data, and has a "from" extra equal to "DPC_GATEWAY".
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_DPC_PAYMENT && data != null) {

                String stringExtra = data.getStringExtra("from");

                if (stringExtra != null && stringExtra.equals("DPC_GATEWAY")) {

                    Activity activity = getActivity();

                    if (activity != null) {

                        Intent intent = new Intent();

                        intent.putExtra("is_get_price_result", true);
                        intent.putExtra("DPC_GATEWAY", true);
                        intent.putExtra("from", "DPC_GATEWAY");

                        // The result is set before finish, so the activity that started this host
                        // receives the three extras.
                        activity.setResult(Activity.RESULT_OK, intent);
                    }

                    // The activity is fetched again and finished even if setting the result was
                    // skipped.
                    Activity activity2 = getActivity();

                    if (activity2 != null) {
                        activity2.finish();
                    }
                }
            }
        }
    }
}
