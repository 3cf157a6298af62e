/*
 * Routes clicks on the pharmacy locator screen to one of five actions, chosen by the code fixed at
 * construction. 0 clears the postal-code search, 1 switches between list and map, 2 starts a
 * device-location search, 3 opens search or goes back, and any other value opens the filter
 * screen. Every branch reads and writes fields of PharmacyLocatorFragment directly, so changing
 * what one of those fields means also changes these handlers. Most branches also report an
 * analytics event through AnalyticsTracker.
 */
package garteto;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.pharmacylocator.views.filter.PharmacyFilterActivity;

import kotlinx.coroutines.Dispatchers;

public final class PharmacyLocatorClickListener implements View.OnClickListener {

    public final int action;
    public final PharmacyLocatorFragment fragment;

    public PharmacyLocatorClickListener(PharmacyLocatorFragment pharmacyLocatorFragment, int i) {
        this.action = i;
        this.fragment = pharmacyLocatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // z stays false and is only used as the OPEN_24_HOURS default when open24Hours is null.
        boolean z = false;
        PharmacyLocatorFragment pharmacyLocatorFragment = this.fragment;
        switch (i) {
            case 0:
                // Logs the event first, then clears the results, the navigation target and the
                // saved last location. It copies lastText into searchLocation before resetting the
                // search state.
                AnalyticsTracker.trackEvent(pharmacyLocatorFragment, "geocode_postalcode", null, "PHARMACY LOCATOR SEARCH", 2);
                pharmacyLocatorFragment.hideResultViews();
                pharmacyLocatorFragment.navigatePage = null;
                pharmacyLocatorFragment.searchLocation = pharmacyLocatorFragment.lastText;
                pharmacyLocatorFragment.getLocationViewModel().saveLastSearchLocation(null);
                pharmacyLocatorFragment.resetSearchState();
                return;
            case 1:
                // The value before the toggle decides whether map views are hidden. If showingList
                // was true, it becomes false and hideMapViews runs before showListOrMap redraws.
                boolean z2 = pharmacyLocatorFragment.showingList;
                pharmacyLocatorFragment.showingList = !z2;
                if (z2) {
                    pharmacyLocatorFragment.hideMapViews();
                }
                pharmacyLocatorFragment.showListOrMap();
                Bundle bundle = new Bundle();
                // is_map records the value of showingList after the toggle.
                bundle.putBoolean("is_map", pharmacyLocatorFragment.showingList);
                AnalyticsTracker.trackEvent(pharmacyLocatorFragment, "map_to_list_toggle_cta", bundle, null, 4);
                return;
            case 2:
                IxriLix ixriLix = IxriLix.instance;
                AppContext.getInstance().clearSessionState();
                // The flag is set before the location check. So when location is off, the dialog
                // branch below always runs and then clears the flag.
                pharmacyLocatorFragment.locationDialogPending = true;
                Context context = pharmacyLocatorFragment.getContext();
                LocationManager locationManager = (LocationManager) (context != null ? context.getSystemService("location") : null);
                if (pharmacyLocatorFragment.getSearchViewModel().isLocationEnabled()) {
                    Context applicationContext = pharmacyLocatorFragment.getSearchViewModel().getLocationStore().getApplication().getApplicationContext();
                    String[] strArr = {"android.permission.ACCESS_FINE_LOCATION"};
                    Object commonUtils = CommonUtils.settingsLazy;
                    // If the application context is null, the permission check is skipped and the
                    // code goes straight to launching the location coroutine.
                    if (applicationContext != null) {
                        String str = strArr[0];
                        NullChecks.checkNotNull(str);
                        // ask for the permission first when it has not been granted yet
                        if (ContextCompat.checkSelfPermission(applicationContext, str) != 0) {
                            // Request code 100 tags this permission request, so the fragment can
                            // recognise the result when it arrives.
                            pharmacyLocatorFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 100);
                            return;
                        }
                    }
                    // Once permission is held, the location lookup is launched on the main
                    // dispatcher, in the scope of the fragment's view lifecycle owner.
                    CoroutineLauncher.launch(AppContext.getLifecycleScope(pharmacyLocatorFragment.getViewLifecycleOwner()), Dispatchers.getMain(), null, new DrugPriceCoroutine(pharmacyLocatorFragment, null, 10), 2);
                } else if (pharmacyLocatorFragment.locationDialogPending) {
                    pharmacyLocatorFragment.locationDialogPending = false;
                    AppActivity activity = (AppActivity) pharmacyLocatorFragment.getActivity();
                    // With no attached activity, no dialog appears, but the pending flag has
                    // already been cleared.
                    if (activity != null) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setMessage(pharmacyLocatorFragment.getString(R.string.gps_disabled));
                        // setCancelable(false) stops back presses and outside taps from dismissing
                        // the dialog, so the user must pick yes or no.
                        dialogBuilder.setCancelable(false);
                        String string = pharmacyLocatorFragment.getString(R.string.yes);
                        LocationSettingsDialogListener dialogListener = new LocationSettingsDialogListener(pharmacyLocatorFragment, 1);
                        dialogBuilder.setPositiveButton(string, dialogListener);
                        String string2 = pharmacyLocatorFragment.getString(R.string.no);
                        DialogClickListener6 dialogListener2 = new DialogClickListener6(4);
                        dialogBuilder.setNegativeButton(string2, dialogListener2);
                        dialogBuilder.create().show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                view.sendAccessibilityEvent(65536);
                // areEqual against Boolean.TRUE treats a null transfer flag as false, so only an
                // explicit true pops the back stack.
                if (NullChecks.areEqual(pharmacyLocatorFragment.getTransferSearchFlag(), Boolean.TRUE)) {
                    AppActivity activity2 = (AppActivity) pharmacyLocatorFragment.getActivity();
                    if (activity2 == null) {
                        return;
                    }
                    // go back to the previous screen instead of opening the search page
                    activity2.getSupportFragmentManager().popBackStack();
                    return;
                }
                pharmacyLocatorFragment.openPharmacySearchPage();
                return;
            default:
                Intent intent = new Intent(pharmacyLocatorFragment.getActivity(), PharmacyFilterActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("PHARMACY_SUPPLY", pharmacyLocatorFragment.pharmacySupply);
                Boolean bool = pharmacyLocatorFragment.open24Hours;
                // A null open24Hours is sent as false, and a null isPlanPreferred falls back to
                // isPlanPreferredByDefault.
                bundle2.putBoolean("OPEN_24_HOURS", bool != null ? bool.booleanValue() : z);
                Boolean bool2 = pharmacyLocatorFragment.isPlanPreferred;
                bundle2.putBoolean("IS_PLAN_PREFERRED", bool2 != null ? bool2.booleanValue() : pharmacyLocatorFragment.isPlanPreferredByDefault());
                bundle2.putBoolean("IS_RESET", pharmacyLocatorFragment.isReset);
                Number number = pharmacyLocatorFragment.searchRadius;
                // SEARCH_RADIUS is left out of the bundle entirely when no radius is set, instead
                // of being sent with a default value.
                if (number != null) {
                    bundle2.putInt("SEARCH_RADIUS", number.intValue());
                }
                bundle2.putString("typedSearchLocation", pharmacyLocatorFragment.searchLocation);
                bundle2.putBoolean("manuallySearched", pharmacyLocatorFragment.manuallySearched);
                bundle2.putParcelable("geoLocation", pharmacyLocatorFragment.getLocationViewModel().getLastSearchLocation());
                // The zip code comes from the same last search location that is sent as
                // geoLocation, so the two values stay consistent.
                bundle2.putString("current_location_zipcode", pharmacyLocatorFragment.getLocationViewModel().getPostalCode(pharmacyLocatorFragment.getLocationViewModel().getLastSearchLocation()));
                bundle2.putString("navigate_page", pharmacyLocatorFragment.navigatePage);
                intent.putExtras(bundle2);
                // Request code 222 tags the filter screen's reply, so the fragment can recognise
                // it in its activity-result handling.
                pharmacyLocatorFragment.startActivityForResult(intent, 222);
                AnalyticsTracker.trackEvent(pharmacyLocatorFragment, "pharmacy_filter_cta", null, null, 6);
                return;
        }
    }
}
