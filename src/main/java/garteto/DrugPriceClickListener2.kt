/*
 * Routes clicks on the local drug price screen to actions on a LocalPriceFragment, with one
 * listener per clickType code fixed at construction. Most codes log an analytics event and then
 * open search, the pharmacy filter, a dialog, a price reload or another activity, while codes 7 to
 * 9 switch between the map and list views. Code 10 toggles a full-screen map by flipping a Boolean
 * view tag and hiding or restoring the views around the map. Any other code runs a search for the
 * chosen map area that rewrites the current request, fetches prices for it or clears results, and
 * saves it.
 */
package garteto

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpcnew.ui.attribute.DpcAttributeActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity

/**
 * clickType never changes after construction; the view passed to onClick is read only by code 10,
 * which casts its tag to Boolean, and by the fallback branch, which casts its tag to LatLng.
 */
class DrugPriceClickListener2(
    val fragment: LocalPriceFragment,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                // The number dialed is the pipe-separated value at index 2 when the specialty
                // popup setting is on, and the toll-free string resource otherwise.
                CommonUtils.dialPhone(
                    fragment.activity,
                    if ((fragment.filterVm.settings as SettingsRepository).isSpecialtyPopupEnabled()) {
                        CommonUtils.getPipeSeparatedValue(2)
                    } else fragment.requireContext().getString(R.string.speciality_drug_tollfree_number)
                )
            }
            // Codes 1 and 2 do the same thing; code 3 differs only in logging the map view screen
            // name with the event.
            1 -> {
                AnalyticsTracker.trackEvent(fragment, analyticsKey = "search_bar")
                fragment.openFromOrigin()
            }
            2 -> {
                AnalyticsTracker.trackEvent(fragment, analyticsKey = "search_bar")
                fragment.openFromOrigin()
            }
            3 -> {
                AnalyticsTracker.trackEvent(
                    fragment,
                    analyticsKey = "search_bar",
                    screenName = "DRUG PRICE CHECK - MAP VIEW"
                )
                fragment.openFromOrigin()
            }
            // Codes 4, 5 and 6 all open the pharmacy filter with the parent fragment, address, a
            // requested geolocation and the fragment's arguments, differing only in the screen
            // name logged (none for 5); requireArguments throws when the fragment has no
            // arguments.
            4 -> {
                AnalyticsTracker.trackEvent(
                    fragment,
                    analyticsKey = "drug_price_filter_cta",
                    screenName = "DRUG PRICE CHECK(LOCAL PRICE)"
                )
                DrugPriceLogic.openPharmacyFilter(
                    fragment.parentFragment,
                    fragment.address,
                    fragment.requestGeoLocation(),
                    fragment.requireArguments()
                )
            }
            5 -> {
                AnalyticsTracker.trackEvent(fragment, analyticsKey = "drug_price_filter_cta")
                DrugPriceLogic.openPharmacyFilter(
                    fragment.parentFragment,
                    fragment.address,
                    fragment.requestGeoLocation(),
                    fragment.requireArguments()
                )
            }
            6 -> {
                AnalyticsTracker.trackEvent(
                    fragment,
                    analyticsKey = "drug_price_filter_cta",
                    screenName = "DRUG PRICE CHECK - MAP VIEW"
                )
                DrugPriceLogic.openPharmacyFilter(
                    fragment.parentFragment,
                    fragment.address,
                    fragment.requestGeoLocation(),
                    fragment.requireArguments()
                )
            }
            // Codes 7 and 8 both show the map view and 9 shows the list view, all passing false,
            // whereas the search branch at the end passes true.
            7 -> {
                fragment.showMapView(false)
            }
            8 -> {
                fragment.showMapView(false)
            }
            9 -> {
                fragment.showListView(false)
            }
            10 -> {
                // The tag holds the current full-map state: true means the map is expanded, so
                // this branch collapses it and brings back the navigation, back button, tabs,
                // search card and list.
                if (view?.tag as Boolean) {
                    if (fragment.mapController != null) {
                        fragment.mapController?.isMyLocationEnabled = false
                    }

                    // The new state goes to navButton's tag rather than the clicked view's, so the
                    // next click reads the flipped value only when this listener is the one set on
                    // navButton.
                    fragment.binding.navButton.setTag(false)

                    (fragment.activity as HomeActivity?)?.setNavigationVisible(
                        visible = true
                    )
                    (fragment.activity as HomeActivity?)?.backButtonState = true

                    (fragment.parentFragment as DrugRequestHandler?)?.setTabsVisible(true)

                    fragment.binding.searchCardWidget.visibility = View.VISIBLE

                    fragment.binding.listAdapter.root.visibility = View.VISIBLE

                    // The preferred pharmacy widget comes back only when promoting preferred
                    // pharmacies is allowed; future benefits stay hidden when they may not show.
                    if ((fragment.filterVm.settings as SettingsRepository).canShowPromotePreferredPharmacies()) {
                        fragment.binding.preferredPharmacyWidget.visibility = View.VISIBLE
                    }
                    if (!(fragment.prescriptionVm.settings as SettingsRepository).canShowFutureBenefit()) {
                        fragment.binding.futureBenefitsView.visibility = View.GONE
                    }

                } else {
                    // On entering full map the my-location layer is turned on only when fine
                    // location permission is granted, and kept off otherwise.
                    if (ContextCompat.checkSelfPermission(
                            IxriLix.instance.applicationContext,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {

                        if (fragment.mapController != null) {
                            fragment.mapController?.isMyLocationEnabled = true
                        }
                    } else {
                        if (fragment.mapController != null) {
                            fragment.mapController?.isMyLocationEnabled = false
                        }
                    }
                    fragment.binding.navButton.tag = true
                    fragment.binding.listAdapter.root.visibility = View.GONE

                    fragment.binding.searchCardWidget.visibility = View.GONE

                    (fragment.activity as HomeActivity?)?.setNavigationVisible(
                        visible = false
                    )
                    (fragment.activity as HomeActivity?)?.backButtonState = false
                    (fragment.parentFragment as DrugRequestHandler?)?.setTabsVisible(false)
                    // Both widgets are hidden here whatever the settings say; the collapse branch
                    // above decides from the settings whether to show them again.
                    fragment.binding.preferredPharmacyWidget.visibility = View.GONE
                    fragment.binding.futureBenefitsView.visibility = View.GONE
                    AnalyticsTracker.trackEvent(
                        fragment,
                        analyticsKey = "full_map",
                        screenName = "DRUG PRICE CHECK - MAP VIEW"
                    )
                }
            }
            // Codes 11 and 13 both show the days-supply dialog, 12 and 14 both reload prices, and
            // 15 and 16 both show the quantity dialog.
            11 -> {
                fragment.showDaysSupplyDialog()
            }
            12 -> {
                fragment.reloadPrices()
            }
            13 -> {
                fragment.showDaysSupplyDialog()
            }
            14 -> {
                fragment.reloadPrices()
            }
            15 -> {
                fragment.showQuantityDialog()
            }
            16 -> {
                fragment.showQuantityDialog()
            }
            17 -> {
                AnalyticsTracker.trackEvent(fragment, analyticsKey = "view_more_about_this_drug")
                val intent = Intent(fragment.activity, DpcAttributeActivity::class.java)
                val bundle = Bundle()
                // The fragment's arguments go into the intent first and the bundle is merged over
                // them, so any argument sharing a key with the bundle, such as one named ndc, is
                // replaced.
                fragment.arguments?.let { intent.putExtras(it) }
                bundle.putString("AnalyticsOrigin", "DRUG INFORMATION")
                bundle.putString("analytics_event", "viewed_page")
                bundle.putString("LOCAL PRICE", "LOCAL PRICE")
                bundle.putBoolean("cta_gone", true)
                bundle.putString(
                    "ndc",
                    DrugPriceLogic.getDispensingNdc(fragment.app.drugPriceResponse)
                )
                intent.putExtras(bundle)
                // The result comes back to this fragment's onActivityResult under request code
                // 204.
                fragment.startActivityForResult(intent, 204)
            }
            18 -> {
                val intent =
                    Intent(
                        fragment.context,
                        RequestPriorAuthComposeActivity::class.java
                    )
                // Unlike code 17, the result here goes to whichever callback resultLauncher was
                // registered with.
                fragment.resultLauncher.launch(intent)
            }
            else -> {
                // Any code not listed above, such as 19, searches the chosen map area; isMapView
                // is set before the checks below, so they take the map branch unless a call in
                // between changes the flag.
                fragment.isMapView = true
                AnalyticsTracker.trackEvent(
                    fragment,
                    analyticsKey = "search_here",
                    screenName = "DRUG PRICE CHECK - MAP VIEW"
                )
                AnalyticsTracker.trackEvent(fragment, analyticsKey = "geocode_postalcode")
                // The request is edited in place; when currentRequest returns null every
                // assignment is skipped, the clearing branch runs and null is saved.
                val request = fragment.requestVm.currentRequest()
                request?.address = fragment.searchQuery
                // A null tag leaves latLng null, so the search then rests on the query text alone.
                request?.latLng = view?.tag as LatLng?
                if (request?.address == null && request?.latLng == null) {
                    request?.geoLocation = null
                    request?.address = null
                    request?.latLng = null

                    // Clearing the lists on the shared app response leaves no results from the
                    // previous location in place for the views redrawn next.
                    fragment.app.drugPriceResponse?.data?.drugPriceList = null
                    fragment.app.drugPriceResponse?.data?.preferredList = null
                    fragment.app.drugPriceResponse?.data?.drugPriceMap = null
                    if (fragment.isMapView) {
                        fragment.showMapView(true)
                    } else {
                        fragment.showListView(true)
                    }
                    fragment.applyRows(null)
                } else {
                    request?.geoLocation =
                        GeoLocation(request?.latLng?.latitude, request?.latLng?.longitude)
                    if (fragment.isMapView) {
                        fragment.showMapView(true)
                    } else {
                        fragment.showListView(true)
                    }
                    request?.let { fragment.fetchPricesFor(it) }
                }
                // The request is saved on both branches, after fetchPricesFor has returned in the
                // fetching case.
                fragment.requestVm.saveRequest(request)

            }
        }
    }
}
