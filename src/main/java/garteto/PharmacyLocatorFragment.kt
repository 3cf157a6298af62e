/*
 * Shows pharmacy search results in one of two modes: a map with markers and a horizontal card
 * list, or a vertical list. One set of filter fields drives both modes. setupViews reads the
 * arguments and calls startSearch, which makes sure a map fragment exists and launches
 * LoadPharmacyCoroutine unless one is still active. performLocationSearch builds the request from
 * the filter fields and sends it either through a view-lifecycle task for a typed location or
 * through the search view model for the last saved location. handleResults filters the results and
 * passes them to showListOrMap, which rebuilds the adapter and markers, or to the empty-result
 * paths. The filter values leave in bundles, under the keys restoreState reads, and come back
 * through onActivityResult, which restores them and searches again.
 */
package garteto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.futurebenefits.FutureBenefitsView
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.pharmacylocator.views.PharmacyDetailsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PharmacyLocatorFragment : BaseFragment<PharmacyLocatorBinding>(), GoogleMap.OnMarkerClickListener,
        FragmentManager.OnBackStackChangedListener {
    /**
     * Adapter attached to whichever RecyclerView is showing. It is replaced with a new instance
     * every time the mode is rebuilt or a list is reset, so onBackStackChanged only refreshes the
     * newest one.
     */
    var resultsAdapter: Callback? = null
    /**
     * Defaulted in setupViews and initSearchDefaults, sent as "PHARMACY_SUPPLY" in every bundle,
     * and reset to a new PharmacySupply by restoreState when the key is missing.
     */
    @JvmField var pharmacySupply: PharmacySupply? = null
    @JvmField var navigatePage: String? = null
    @JvmField var mapController: GoogleMap? = null
    var selectedMarker: Marker? = null
    /**
     * Null means no choice has been made yet, and readers fall back to isPlanPreferredByDefault.
     * When true, handleResults keeps only results whose preferred value is "Y", and the request
     * sends "Y".
     */
    @JvmField var isPlanPreferred: Boolean? = null
    @JvmField var open24Hours: Boolean? = null
    /**
     * Null means no radius. Bundles omit SEARCH_RADIUS when it is null, and restoreState turns the
     * missing key's -1 default back into null.
     */
    @JvmField var searchRadius: Int? = null
    @JvmField var pharmacyName: String? = null
    /**
     * Job started by startSearch. While it is active, further startSearch calls return without
     * launching, so searches from onResume and from returned results never overlap.
     */
    var searchJob: Job? = null
    /**
     * When true, showListOrMap shows the map markers with the horizontal cards; when false, it
     * shows the vertical list. showEmptyMessage also reads it to choose a toast (true) or the
     * inline empty text (false).
     */
    @JvmField var showingList = true
    /**
     * Chooses the empty-result text in showEmptyMessage. True uses defaultEmptyMessage and false
     * uses no_pharmacies_found, unless plan-preferred filtering is on.
     */
    @JvmField var isReset = true
    /**
     * Must be true for a denied permission to show the location-denied dialog. It is cleared when
     * the dialog is shown, so the dialog appears once each time the flag is set.
     */
    @JvmField var locationDialogPending = false
    @JvmField var layoutManager: LinearLayoutManager? = null
    /**
     * Latest results. handleResults may replace this with only the preferred entries, and
     * showListOrMap, drawPharmacyMarkers and onMarkerClick index into it.
     */
    var pharmacyResults: ArrayList<PharmacyLocateResult>? = null
    /**
     * Set when a search has just been started, or when a returned result is handled some other
     * way, so that the next onResume does not start another search. onResume clears it.
     */
    var skipNextResume = false
    /**
     * Index restored from returned extras. Each rebuild scrolls to it and highlights its marker.
     * scrollPosition follows the card brought into view, for example by a marker click.
     */
    var selectedPosition = 0
    var scrollPosition = 0
    @JvmField var searchLocation: String? = null
    /**
     * True when the user typed a location. It makes performLocationSearch use searchLocation
     * instead of the last saved search location.
     */
    @JvmField var manuallySearched = false
    /**
     * Text that updateLocationLabel shows when the search is not a pharmacy-name search.
     */
    @JvmField var displayedLocationText: String? = null
    /**
     * Shown when there are no results and isReset is true without plan filtering, and used as the
     * message of the alert in handleResults.
     */
    var defaultEmptyMessage: String? = null
    var emptyMessage: String? = null
    @JvmField var lastText: String? = null
    var pendingSearch = false
    /**
     * Set to true when a search is sent from the saved search location.
     */
    var locating = false

    /**
     * Created on first access without synchronization, which suits access from the main thread
     * only. onActivityResult uses it to refresh drug prices.
     */
    val drugPriceViewModel: DrugPriceViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, PharmacyLocatorFragmentLambda(this, 3), 22)
    )
    /**
     * Injected through Koin and passed to every Callback adapter this fragment builds.
     */
    val coroutineContext: LocationState by inject()
    /** Where the locator's device-location step runs (LoadPharmacyCoroutine): it updates the views. */
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.Main
    val userSession: UserSession by inject()
    /**
     * Supplies the last search location, the last device location and postal codes for labels,
     * requests, bundles and analytics.
     */
    val locationViewModel: GeoLocationStore by inject()
    /**
     * Provides the settings checks and the scope in which saved-location searches run.
     */
    val searchViewModel: LocationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, PharmacyLocatorFragmentLambda(this, 4), 23)
    )

    /**
     * A single instance, so the remove-then-add calls in showListOrMap never register it twice on
     * one list.
     */
    val scrollListener = PagerScrollListener(4, this)

    override fun getLayoutId(): Int = R.layout.pharmacy_locator_fragment

    /**
     * Refreshes the adapter only when this fragment is the one currently in home_frag_container,
     * for example after a fragment above it is popped.
     */
    override fun onBackStackChanged() {
        val currentFragment = activity?.supportFragmentManager?.findFragmentById(R.id.home_frag_container)
        if (currentFragment is PharmacyLocatorFragment) {
            resultsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends a search from one of two sources. If neither a typed location nor a saved search
     * location exists, it clears both lists and the map, hides the map views and shows the empty
     * message instead.
     */
    fun performLocationSearch() {
        if (searchLocation.isNullOrBlank() && locationViewModel.getLastSearchLocation() == null) {
            CommonUtils.showToast(Toast.LENGTH_SHORT, getString(R.string.enter_valid_location))
            resetHorizontalList()
            mapController?.clear()
            hideMapViews()
            showEmptyMessage()
            return
        }
        // Shared holder, handed to the search coroutine
        val requestData = Ref.ObjectRef<PharmacyLocatorRequestData>()
        // A null open24Hours is sent as false. A null or false isPlanPreferred is sent as "N". The
        // pharmacy cap is always the string "30".
        requestData.element = PharmacyLocatorRequestData(
            supply = pharmacySupply,
            isOpen24HoursOnly = open24Hours ?: false,
            planPreferrence = if (isPlanPreferred == true) "Y" else "N",
            searchRadius = searchRadius,
            pharmacyName = pharmacyName,
            maximumLocatedPharmacies = "30"
        )
        // Typed-location path. It runs only when the user searched manually and a location string
        // exists, and it returns so the saved-location path cannot run as well.
        if (manuallySearched && searchLocation != null) {
            // The geocoding analytics event fires only for addresses that have not been geocoded
            // yet, and its screen name depends on whether this screen was opened from the
            // my-savings change-pharmacy flow.
            if (!AppContainer.getIxriLix().isAddressGeocoded(searchLocation!!)) {
                if (navigatePage == "MySavingsChangePharmacy") {
                    trackEvent("geocode_latlng", screenName = "DPC(MY SAVINGS) - CHANGE PHARMACY")
                } else {
                    trackEvent("geocode_latlng", screenName = "PHARMACY LOCATOR SEARCH")
                }
            }
            viewLifecycleOwner.lifecycleScope.launch(
                LoggingExceptionHandler(LetterFileHelper.KIND_5, 9),
                block = SyncTask(this@PharmacyLocatorFragment, requestData, null, 3)
            )
            return
        }
        // Saved-location path. With no saved location nothing is sent. The request copies the
        // filter fields and adds the saved latitude and longitude.
        locationViewModel.getLastSearchLocation()?.run {
            locating = true
            val searchRequest = requestData.element.copy(
                geoLocation = GeoLocationForRequest(
                    latitude = locationViewModel.getLastSearchLocation()?.latitude,
                    longitude = locationViewModel.getLastSearchLocation()?.longitude
                )
            )
            // Runs in the view model's scope rather than the view lifecycle, so the request is not
            // cancelled when this view is destroyed.
            searchViewModel.viewModelScope.launch(block = SyncTask(searchViewModel, searchRequest, null, 5))
        }
    }

    /**
     * Handles only request code 100 with a non-empty result array; an empty array from an
     * interrupted request is ignored. On a grant, a typed location is kept only if it was searched
     * manually; otherwise the label falls back to the hint and the search uses the saved location.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val fallback = if (manuallySearched) searchLocation else null
                searchLocation = fallback
                setLocationLabel(fallback)
                displayedLocationText = if (fallback != null) fallback else {
                    null
                }
                ensureLocationFragment()
                performLocationSearch()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && locationDialogPending) {
                locationDialogPending = false
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showLocationDeniedDialog(context)
            }
        }
    }

    /**
     * Order matters: defaults, label, detail view, then arguments, and skipNextResume is set
     * before startSearch so the onResume that follows does not start a second search.
     */
    override fun setupViews() {
        trackScreen("PHARMACY LOCATOR")
        pharmacySupply = pharmacySupply ?: PharmacySupply()
        isPlanPreferred = isPlanPreferred ?: isPlanPreferredByDefault()
        // A missing manualSearchLocation argument shows the "location not enabled" hint.
        binding.locationLabel.text = arguments?.getString("manualSearchLocation")
            ?: getString(R.string.location_not_enabled_hint)

        // The detail view starts hidden and is shown only when drug price check is enabled in
        // settings. Both of its detail clicks share one listener.
        binding.currentDetailView.visibility = View.GONE
        val detailListener = LinkClickSpan(5, this)
        val detailView = binding.currentDetailView as FutureBenefitsView
        detailView.setOnClickCurrentDetailShowing(detailListener)
        detailView.setOnClickFutureDetailShowing(detailListener)
        if (searchViewModel.settings.isDrugPriceCheckEnabled()) {
            binding.currentDetailView.visibility = View.VISIBLE
        }
        binding.mapOverlay.setOnClickListener(PharmacyLocatorClickListener(this, 0))

        // Argument keys match those written by openPharmacySearchPage. A missing manuallySearched
        // reads as false.
        arguments?.run {
            pharmacyName = getString("pharmacyName")
            searchLocation = getString("manualSearchLocation")
            getParcelable<GeoLocation>("geoLocation")
            getString("currentLocationZipCode")
            navigatePage = getString("navigatePage")
            manuallySearched = getBoolean("manuallySearched")
        }
        skipNextResume = true
        startSearch(navigatePage, firstSearch = true)
    }

    /**
     * Ensures a map fragment exists before launching, even when the launch is then skipped because
     * the previous job is still active.
     */
    fun startSearch(navigatePage: String?, firstSearch: Boolean) {
        ensureLocationFragment()
        if (searchJob?.isActive == true) {
            return
        }
        searchJob = CoroutineLauncher.launch(
            viewLifecycleOwner.lifecycleScope,
            LoggingExceptionHandler(LetterFileHelper.KIND_5, 9), null,
            LoadPharmacyCoroutine(firstSearch, this@PharmacyLocatorFragment, navigatePage, null), 2
        )
    }

    /**
     * One task runs in the fragment's lifecycle scope and one in the view's, so the second is
     * cancelled with the view while the first lasts as long as the fragment.
     */
    override fun observeViewModel() {
        lifecycleScope.launch(block = PrescriptionSuspendTask(this@PharmacyLocatorFragment, null, 2))
        viewLifecycleOwner.lifecycleScope.launch(block = PrescriptionSuspendTask(this@PharmacyLocatorFragment, null, 5))
    }

    /**
     * The first resume after setupViews or after some returned results is skipped; every other
     * resume starts a fresh search.
     */
    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
        } else {
            startSearch(null, firstSearch = true)
        }
    }

    /**
     * Replaces this fragment in home_frag_container and passes the current search under the
     * argument keys setupViews reads. The zip code comes from the last device location.
     */
    fun openPharmacySearchPage() {
        val fragment = PharmacySearchFragment()
        fragment.arguments = Bundle().apply {
            putString("pharmacyName", pharmacyName)
            putString("manualSearchLocation", searchLocation)
            putBoolean("manuallySearched", manuallySearched)
            putString("currentLocationZipCode", locationViewModel.getPostalCode(locationViewModel.getLastLocation()))
        }
        (activity as HomeActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.home_frag_container, fragment, "pharmacy-search").commit()
    }

    override fun setupListeners() {
        binding.listToggle.setOnClickListener(PharmacyLocatorClickListener(this, 1))
        binding.gpsIcon.setOnClickListener(PharmacyLocatorClickListener(this, 2))
        binding.locationLabel.setOnClickListener(PharmacyLocatorClickListener(this, 3))
        binding.filterContainer.setOnClickListener(PharmacyLocatorClickListener(this, 4))
    }

    /**
     * Rebuilds the adapter, layout manager and scroll listener on every call instead of updating
     * them. In both modes, null or empty results end early with empty-state handling.
     */
    fun showListOrMap() {
        binding.listToggle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        if (showingList) {
            binding.listToggle.setImageResource(R.drawable.ic_list_view)
            binding.listToggle.contentDescription = getString(R.string.content_desc_list_view)
            binding.searchHeader.visibility = View.VISIBLE
            hideResultViews()
            binding.emptyMessageView.visibility = View.GONE
            if (pharmacyResults.isNullOrEmpty()) {
                resetHorizontalList()
                mapController?.clear()
                hideMapViews()
                showEmptyMessage()
                return
            }
            binding.pharmacyListHorizontal.visibility = View.VISIBLE
            binding.pharmacyListVertical.visibility = View.GONE
            // The new layout manager is stored in the field, so code reading it later sees the
            // current orientation.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.pharmacyListHorizontal.layoutManager = layoutManager
            val results = pharmacyResults
            // Uses the same keys that restoreState reads back, with the plan flag falling back to
            // the settings default when it is unset.
            val adapterParams = Bundle().apply {
                putParcelable("PHARMACY_SUPPLY", pharmacySupply)
                putBoolean("OPEN_24_HOURS", open24Hours ?: false)
                putBoolean("IS_PLAN_PREFERRED", isPlanPreferred ?: isPlanPreferredByDefault())
                putBoolean("IS_RESET", isReset)
                searchRadius?.also { putInt("SEARCH_RADIUS", it) }
                putString("typedSearchLocation", searchLocation)
                putBoolean("manuallySearched", manuallySearched)
                putParcelable("geoLocation", locationViewModel.getLastSearchLocation())
                putString("current_location_zipcode", locationViewModel.getPostalCode(locationViewModel.getLastSearchLocation()))
                putString("navigate_page", navigatePage)
            }
            resultsAdapter = Callback(results, this, adapterParams, coroutineContext, lifecycleScope)
            resultsAdapter?.itemClickListener = MultiTypeDelegate(9, this)
            // isTransferSearch is set only when the fragment has arguments, because
            // getTransferSearchFlag returns null otherwise.
            getTransferSearchFlag()?.run {
                resultsAdapter?.isTransferSearch = this
            }
            binding.pharmacyListHorizontal.adapter = resultsAdapter
            binding.pharmacyListHorizontal.removeOnScrollListener(scrollListener)
            binding.pharmacyListHorizontal.addOnScrollListener(scrollListener)
            // Scrolls to selectedPosition, drops the single highlighted marker, then redraws every
            // marker with that index highlighted. For example, with selectedPosition 2, card 2 is
            // scrolled into view and marker 2 is drawn on top.
            binding.pharmacyListHorizontal.layoutManager?.scrollToPosition(selectedPosition)
            selectedMarker?.remove()
            selectedMarker = null
            binding.mapOverlay.tag = null
            drawPharmacyMarkers(selectedPosition)
            scrollPosition = selectedPosition

            // The walkthrough needs a laid-out list so findViewByPosition can return the visible
            // card's iv_my_pharmacy view. If the list is not laid out yet, a layout listener waits
            // for layout; if the card is not found, the fourth target is null.
            if (binding.pharmacyListHorizontal.isLaidOut && !binding.pharmacyListHorizontal.isLayoutRequested) {
                val myPharmacyIcon = (binding.pharmacyListHorizontal.layoutManager as LinearLayoutManager?)
                    ?.findViewByPosition(scrollPosition)
                    ?.findViewById<View>(R.id.iv_my_pharmacy)
                val walkthrough = linkedMapOf(
                    21 to binding.searchContainer,
                    22 to binding.listToggle,
                    23 to binding.filterContainer,
                    24 to myPharmacyIcon
                )
                WalkthroughManager.showWalkthrough(activity as AppActivity?, "PHARMACY LOCATOR LIST", walkthrough, null, null, null, 0x38)
            } else {
                binding.pharmacyListHorizontal.addOnLayoutChangeListener(PharmacyLocatorLayoutListener(1, this))
            }
        } else {
            // List mode draws no markers, so the highlighted marker and the overlay tag are
            // cleared.
            selectedMarker?.remove()
            selectedMarker = null
            binding.mapOverlay.tag = null
            binding.searchHeader.visibility = View.GONE
            hideResultViews()
            binding.emptyMessageView.visibility = View.GONE
            binding.listToggle.contentDescription = getString(R.string.content_desc_map_view)
            binding.listToggle.setImageResource(R.drawable.ic_map_view)
            if (pharmacyResults.isNullOrEmpty()) {
                // In list mode the empty text is shown inline, and showEmptyMessage fills it
                // because showingList is false.
                binding.emptyMessageView.visibility = View.VISIBLE
                resetListAdapter()
                showEmptyMessage()
                return
            }
            binding.pharmacyListVertical.visibility = View.VISIBLE
            binding.pharmacyListHorizontal.visibility = View.GONE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.pharmacyListVertical.layoutManager = layoutManager
            val results = pharmacyResults
            val adapterParams = Bundle().apply {
                putParcelable("PHARMACY_SUPPLY", pharmacySupply)
                putBoolean("OPEN_24_HOURS", open24Hours ?: false)
                putBoolean("IS_PLAN_PREFERRED", isPlanPreferred ?: isPlanPreferredByDefault())
                putBoolean("IS_RESET", isReset)
                searchRadius?.also { putInt("SEARCH_RADIUS", it) }
                putString("typedSearchLocation", searchLocation)
                putBoolean("manuallySearched", manuallySearched)
                putParcelable("geoLocation", locationViewModel.getLastSearchLocation())
                putString("current_location_zipcode", locationViewModel.getPostalCode(locationViewModel.getLastSearchLocation()))
                putString("navigate_page", navigatePage)
            }
            resultsAdapter = Callback(results, this, adapterParams, coroutineContext, lifecycleScope)
            resultsAdapter?.itemClickListener = MultiTypeDelegate(5, this)
            getTransferSearchFlag()?.run {
                resultsAdapter?.isTransferSearch = this
            }
            binding.pharmacyListVertical.adapter = resultsAdapter
            binding.pharmacyListVertical.removeOnScrollListener(scrollListener)
            binding.pharmacyListVertical.addOnScrollListener(scrollListener)
            binding.pharmacyListVertical.layoutManager?.scrollToPosition(selectedPosition)
            scrollPosition = selectedPosition
        }
    }

    fun hideMapViews() {
        binding.mapOverlay.visibility = View.GONE
        binding.mapPlaceholder.visibility = View.GONE
    }

    /**
     * Hides the GPS controls. The filter and toggle come back only when the transfer flag is
     * exactly false; a null flag, when there are no arguments, leaves their visibility unchanged.
     */
    fun hideResultViews() {
        binding.gpsDivider.visibility = View.GONE
        binding.gpsIcon.visibility = View.GONE
        if (getTransferSearchFlag() == false) {
            binding.filterContainer.visibility = View.VISIBLE
            binding.listToggle.visibility = View.VISIBLE
            // Widens the filter area to 96 dp because two controls show in it, against 48 dp for
            // the single GPS icon.
            setFilterContainerWidth(96)
        }
    }

    /**
     * Swaps the filter and toggle for the GPS icon. Its image is active only when a
     * LocationManager exists and its GPS provider is enabled; otherwise the inactive image is
     * used.
     */
    fun showGpsIcon() {
        binding.filterContainer.visibility = View.GONE
        binding.listToggle.visibility = View.GONE
        setFilterContainerWidth(48)
        binding.gpsIcon.visibility = View.VISIBLE
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            binding.gpsIcon.setImageResource(R.drawable.ic_gps)
            return
        }
        binding.gpsIcon.setImageResource(R.drawable.ic_gps_inactive)
    }

    // The renamed Fragment callback F (its body began with the base's mCalled flag, W) is taken as
    // onPause: leaving the screen hides the search progress.
    override fun onPause() {
        super.onPause()
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        // Hides the progress shown under the "pl" key when the screen is left.
        dialogUtils.hideProgress("pl")
    }

    /**
     * Plan preference used whenever isPlanPreferred is null, taken from the user setting.
     */
    fun isPlanPreferredByDefault(): Boolean = searchViewModel.settings.isUserSettingEnabled()

    /**
     * A null or blank value shows the "location not enabled" hint instead of an empty label.
     */
    fun setLocationLabel(locationRequest: String?) {
        if (locationRequest == null || locationRequest.isBlank()) {
            binding.locationLabel.text = getString(R.string.location_not_enabled_hint)
        } else {
            binding.locationLabel.text = locationRequest
        }
    }

    /**
     * Null when the fragment has no arguments, and false when the key is missing from them.
     */
    fun getTransferSearchFlag(): Boolean? = arguments?.getBoolean("is_transfer_a_prescription_search")

    /**
     * The overlay is shown only while a highlighted marker exists; otherwise both map views are
     * hidden.
     */
    fun updateMarkerVisibility() {
        if (selectedMarker != null) {
            binding.mapOverlay.visibility = View.VISIBLE
            binding.mapPlaceholder.visibility = View.GONE
        } else {
            hideMapViews()
        }
    }

    /**
     * Plan filtering always wins: the preferred-filter message is shown whichever value isReset
     * has. Without it, isReset true gives defaultEmptyMessage and false gives no_pharmacies_found.
     * In map mode the message is a toast; in list mode it goes into the inline view.
     */
    fun showEmptyMessage() {
        if (isReset) {
            emptyMessage = if (isPlanPreferred == true) {
                getString(R.string.no_results_found_in_pharmacy_list_filter)
            } else {
                defaultEmptyMessage
            }
            if (showingList) {
                CommonUtils.showToast(Toast.LENGTH_SHORT, emptyMessage)
            } else {
                binding.emptyMessageView.text = emptyMessage
            }
        } else {
            emptyMessage = if (isPlanPreferred == true) {
                getString(R.string.no_results_found_in_pharmacy_list_filter)
            } else {
                getString(R.string.no_pharmacies_found)
            }
            if (showingList) {
                CommonUtils.showToast(Toast.LENGTH_SHORT, emptyMessage)
            } else {
                binding.emptyMessageView.text = emptyMessage
            }
        }
    }

    /**
     * With plan preference on, only results whose preferred value is exactly "Y" are kept, for
     * example 5 results with 2 "Y" become 2. Null results skip the empty branch and reach
     * showListOrMap, which treats null as empty.
     */
    fun handleResults(showAlert: Boolean = false, errorCode: Int? = null) {
        if (isPlanPreferred == true) {
            pharmacyResults = pharmacyResults?.filterTo(ArrayList()) { it.preferred == "Y" }
        }
        pharmacyResults = pharmacyResults
        if (pharmacyResults?.isEmpty() == true) {
            logSearchFailure()
            resetHorizontalList()
            // An alert is shown only when asked for: a generic error when an error code came with
            // the call, otherwise defaultEmptyMessage with a listener for its positive button.
            if (showAlert) {
                if (errorCode != null) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showDefaultError()
                } else {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(
                        message = defaultEmptyMessage,
                        positiveListener = DataLoaderListener(0, this))
                }
            } else {
                showEmptyMessage()
            }
        } else {
            // Results exist, so the map views are hidden and the current mode is rebuilt from
            // selectedPosition.
            hideMapViews()
            scrollPosition = 0
            showListOrMap()
        }
    }

    /**
     * Both px and mapController must be non-null, because the double-bang operators throw
     * otherwise. It keeps px as the overlay tag and replaces the highlighted marker with a default
     * marker at hue 30, then animates the camera there.
     */
    fun centerMapOn(px: LatLng?) {
        binding.mapOverlay.tag = px
        selectedMarker?.remove()
        val markerOptions = MarkerOptions().position(LatLng(px!!.latitude, px.longitude)).
        icon(BitmapDescriptorFactory.defaultMarker(30f))
        selectedMarker = mapController!!.addMarker(markerOptions)
        mapController!!.animateCamera(AppContainer.cameraUpdateTo(LatLng(px.latitude, px.longitude)))
    }

    /**
     * Installs an adapter with no list, no parameters and no click listener, so stale cards cannot
     * be shown or clicked after the list is hidden.
     */
    fun resetHorizontalList() {
        binding.pharmacyListHorizontal.visibility = View.GONE
        binding.pharmacyListHorizontal.removeOnScrollListener(scrollListener)
        binding.pharmacyListHorizontal.adapter
        resultsAdapter = Callback(null, this, null, coroutineContext, lifecycleScope)
        resultsAdapter?.itemClickListener = null
        getTransferSearchFlag()?.run {
            resultsAdapter?.isTransferSearch = this
        }
        binding.pharmacyListHorizontal.adapter = resultsAdapter
    }

    /**
     * Vertical-list counterpart of resetHorizontalList, with the same empty adapter.
     */
    fun resetListAdapter() {
        binding.pharmacyListVertical.visibility = View.GONE
        binding.pharmacyListVertical.removeOnScrollListener(scrollListener)
        resultsAdapter = Callback(null, this, null, coroutineContext, lifecycleScope)
        resultsAdapter?.itemClickListener = null
        getTransferSearchFlag()?.run {
            resultsAdapter?.isTransferSearch = this
        }
        binding.pharmacyListVertical.adapter = resultsAdapter
    }

    /**
     * A position at or past the end of the list only clears the map. Results missing either
     * coordinate get no marker. For example, with 3 results and position 1, plain markers tagged 0
     * and 2 are drawn, then marker 1 goes on top at z-index 1 if it has a pharmacy identity, and
     * the camera fits all three.
     */
    fun drawPharmacyMarkers(position: Int) {
        mapController?.clear()
        pharmacyResults?.run {
            if (position < size) {
                val localIcon = CommonUtils.getThemedIconBitmap(R.drawable.ic_map_pin_unselected)
                val preferredIcon = CommonUtils.getThemedIconBitmap(R.drawable.ic_map_pin_preferred)
                val boundsBuilder = LatLngBounds.Builder()
                forEachIndexed { index, result ->
                    val location = result.geoLocation
                        ?.let { arrayOf(it.latitude, it.longitude) }
                        ?.takeIf { !it.contains(null) }
                    location?.run {
                        val latLng = LatLng(get(0)!!, get(1)!!)
                        if (position != index) {
                            val marker = mapController?.addMarker(MarkerOptions().position(latLng))
                            // The preferred check here ignores case, so "y" also gets the
                            // preferred pin.
                            val iconBitmap = if (result.preferred.equals("Y", true)) {
                                preferredIcon
                            } else {
                                localIcon
                            }
                            marker?.run {
                                iconBitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }?.let { setIcon(it) }
                            }
                            marker?.tag = index
                            boundsBuilder.include(latLng)
                        }
                    }
                }
                if (position < this.size) {
                    get(position).geoLocation
                        ?.let { arrayOf(it.latitude, it.longitude) }
                        ?.takeIf { !it.contains(null) }
                        ?.let { coordinates ->
                            val latLng = LatLng(coordinates[0]!!, coordinates[1]!!)
                            // Zoom 14 with no tilt or bearing, used when only one result exists.
                            val cameraPosition = CameraPosition(latLng, 14f, 0f, 0f)
                            if (get(position).pharmacyIdentity != null) {
                                val marker = mapController?.addMarker(MarkerOptions().position(latLng).zIndex(1f))
                                val iconBitmap = if (get(position).preferred.equals("Y", true)) {
                                    preferredIcon
                                } else {
                                    // A non-preferred highlighted pin is the selected pin tinted
                                    // with the settings' light color.
                                    CommonUtils.getTintedBitmap(context, R.drawable.ic_map_pin_selected_white_label,
                                        searchViewModel.settings.getLightColor())
                                }
                                marker?.run {
                                    iconBitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }?.let { setIcon(it) }
                                }
                                marker?.tag = position
                                boundsBuilder.include(latLng)
                            }
                            // With more than one result the camera jumps to the bounds of every
                            // included point and then animates to the same update. With one result
                            // it centres on that point.
                            if (size > 1) {
                                val bounds = boundsBuilder.build()
                                mapController?.moveCamera(AppContainer.cameraUpdateForBounds(bounds))
                                mapController?.animateCamera(AppContainer.cameraUpdateForBounds(bounds))
                            } else {
                                mapController?.moveCamera(AppContainer.cameraUpdateFor(latLng))
                                mapController?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                            }
                        }
                }
            }
        }
    }

    /**
     * Converts dp to pixels for the current display, for example 96 dp at density 2.0 becomes 192
     * px.
     */
    fun setFilterContainerWidth(width: Int) {
        val layoutParams = binding.filterWidthView.layoutParams
        layoutParams.width =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), resources.displayMetrics)
                .toInt()
    }

    /**
     * Results other than OK are ignored except CANCELED. A CANCELED result with extras still
     * restores the returned filters and searches again at the returned position; without extras it
     * shows the generic error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                val extras = data?.extras
                if (extras != null) {
                    restoreState(extras)
                    selectedPosition = extras.getInt("position", 0)
                    startSearch("PharmacySearch", firstSearch = false)
                    return
                }
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showDefaultError()
            }
            return
        }
        when (requestCode) {
            // Request code 1 is the one onPharmacySelected uses for the details screen.
            1 -> {
                val extras = data?.extras
                if (extras != null) {
                    restoreState(extras)
                    // A get-price result refreshes drug prices instead of searching, with
                    // skipNextResume set so the coming onResume does not search either. A null
                    // stored request falls back to a new DrugRequestModel.
                    if (extras.getBoolean("is_get_price_result", false)) {
                        skipNextResume = true
                        drugPriceViewModel.launchRefresh(drugPriceViewModel.getDrugRequestModel() ?: DrugRequestModel())
                        return
                    }
                    selectedPosition = extras.getInt("position", 0)
                    startSearch("PharmacySearch", firstSearch = false)
                    return
                }
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showDefaultError()
            }

            217 -> {
                val extras = data?.extras
                if (extras != null) {
                    restoreState(extras)
                    if (extras.getBoolean("is_get_price_result")) {
                        skipNextResume = true
                        drugPriceViewModel.launchRefresh(drugPriceViewModel.getDrugRequestModel() ?: DrugRequestModel())
                        return
                    }
                    // This branch starts a prescription task in the fragment's lifecycle scope
                    // instead of a new search.
                    if (extras.getBoolean("navigate-pa", false)) {
                        lifecycleScope.launch(block = PrescriptionSuspendTask(this@PharmacyLocatorFragment, null, 3))
                        return
                    }
                    selectedPosition = extras.getInt("position", 0)
                    startSearch("PharmacySearch", firstSearch = false)
                    return
                }
                logSearchFailure()
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showDefaultError()
            }

            222 -> {
                // Set before extras are checked, so the next onResume is skipped even when the
                // error path runs. The new search starts again at position 0.
                skipNextResume = true
                val extras = data?.extras
                if (extras != null) {
                    restoreState(extras)
                    selectedPosition = 0
                    startSearch("PharmacySearch", firstSearch = false)
                    return
                }
                logSearchFailure()
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showDefaultError()
            }

            // Only refreshes the detail view's tick from settings; no search is started.
            3301 -> {
                (binding.currentDetailView as FutureBenefitsView).updateTickFromSettings()
            }
        }
    }

    /**
     * Defaults differ from the rest of the fragment: a missing plan flag becomes false rather than
     * the settings default, and a missing manuallySearched becomes true. The other filter fields
     * fall back to a new supply, false, true and no radius.
     */
    fun restoreState(savedState: Bundle) {
        pharmacySupply = savedState.getParcelable("PHARMACY_SUPPLY") ?: PharmacySupply()
        open24Hours = savedState.getBoolean("OPEN_24_HOURS", false)
        isPlanPreferred = savedState.getBoolean("IS_PLAN_PREFERRED", false)
        isReset = savedState.getBoolean("IS_RESET", true)
        // Example: a bundle without SEARCH_RADIUS yields -1, which takes the value back to null.
        searchRadius = savedState.getInt("SEARCH_RADIUS", -1).takeIf { it != -1 }
        searchLocation = savedState.getString("typedSearchLocation")
        navigatePage = savedState.getString("navigate_page")
        savedState.getParcelable<GeoLocation?>("geoLocation")
        savedState.getString("current_location_zipcode")
        manuallySearched = savedState.getBoolean("manuallySearched", true)
    }

    /**
     * For a pharmacy search the label is "pharmacy near location" when both are present, whichever
     * one is present when only one is, and empty when both are empty. Other searches show
     * displayedLocationText.
     */
    fun updateLocationLabel(location: String?, pharmacy: String?, isPharmacySearch: Boolean) {
        if (isPharmacySearch) {
            val text = when {
                CommonUtils.isEmptyValue(location) && !CommonUtils.isEmptyValue(pharmacy) -> pharmacy
                !CommonUtils.isEmptyValue(location) && !CommonUtils.isEmptyValue(pharmacy) -> "$pharmacy ${getString(R.string.near)} $location"
                !CommonUtils.isEmptyValue(location) && CommonUtils.isEmptyValue(pharmacy) -> location
                else -> null
            }
            binding.locationLabel.text = text
        } else {
            binding.locationLabel.text = displayedLocationText
        }
    }

    /**
     * The location is reported as the "current location" string whenever any last device location
     * exists; otherwise the typed location is sent, which may be null.
     */
    fun logSearchFailure() {
        val bundle = Bundle().also {
            it.putString("pharmacy_name", pharmacyName)
            val place = locationViewModel.getLastLocation()
            it.putString("pharmacy_location", if (place != null) {
                getString(R.string.current_location)
            } else {
                searchLocation
            })
            // Users are reported as mid_user or mi_user, depending on the session.
            if (userSession.isMidUser()) {
                it.putString("user_type", "mid_user")
            } else {
                it.putString("user_type", "mi_user")
            }
        }
        trackEvent("pharmacy_search_failure", bundle, "PHARMACY LOCATOR SEARCH")
    }

    /**
     * A null result does nothing. In transfer mode the chosen result goes back to the calling
     * activity, which is then finished; otherwise the details screen opens with the current
     * filters, the whole list and the tapped index.
     */
    fun onPharmacySelected(result: PharmacyLocateResult?, position: Int) {
        if (result != null) {
            val pharmacyBundle = Bundle()
            pharmacyBundle.putString("pharmacy_name", result.pharmacyIdentity?.pharmacyName)
            pharmacyBundle.putString("pharmacy_npi", result.pharmacyIdentity?.npi)
            trackEvent("pharmacy_selected", pharmacyBundle)

            if (getTransferSearchFlag() == true) {
                trackEvent("updatepharmacy_select_cta", screenName = "NON MID TRANSFER PRESCRIPTION PAGE")
                val resultIntent = Intent()
                resultIntent.putExtra("pharmacy_locate_result", result)
                activity?.setResult(Activity.RESULT_OK, resultIntent)
                activity?.finish()
            } else {
                val intent = Intent(context, PharmacyDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("PHARMACY_SUPPLY", pharmacySupply)
                bundle.putBoolean("OPEN_24_HOURS", open24Hours ?: false)
                bundle.putBoolean("IS_PLAN_PREFERRED", isPlanPreferred ?: isPlanPreferredByDefault())
                bundle.putBoolean("IS_RESET", isReset)
                searchRadius?.also { bundle.putInt("SEARCH_RADIUS", it) }
                bundle.putString("typedSearchLocation", searchLocation)
                bundle.putBoolean("manuallySearched", manuallySearched)
                bundle.putParcelable("geoLocation", locationViewModel.getLastSearchLocation())
                bundle.putString("current_location_zipcode", locationViewModel.getPostalCode(locationViewModel.getLastSearchLocation()))
                bundle.putString("navigate_page", navigatePage)
                // The list is copied into a new ArrayList before it goes into the bundle.
                bundle.putParcelableArrayList("pharmacy_locate_list", pharmacyResults?.toCollection(ArrayList()))
                bundle.putInt("position", position)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * Runs only while there is no map controller. commitAllowingStateLoss keeps the commit from
     * throwing after state has been saved, and the map itself arrives later through
     * MapReadyCallback.
     */
    fun ensureLocationFragment() {
        if (mapController == null) {
            val fragmentView = childFragmentManager.beginTransaction()
            val mapFragment = SupportMapFragment()
            fragmentView.replace(R.id.frame, mapFragment, null)
            fragmentView.commitAllowingStateLoss()
            mapFragment.getMapAsync(MapReadyCallback(this, 1))
        }
    }

    /**
     * Markers without an Integer tag, such as the one from centerMapOn, count as index 0.
     * Returning false leaves the map's default marker behavior in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val newPosition = marker.tag as Int? ?: 0
        val listSize = pharmacyResults?.size ?: 0
        // Redraws only for a different, in-range index. selectedPosition is left as it is.
        if (newPosition != selectedPosition && newPosition < listSize) {
            scrollPosition = newPosition
            binding.pharmacyListHorizontal.layoutManager?.scrollToPosition(newPosition)
            drawPharmacyMarkers(newPosition)
        }
        return false
    }

    /**
     * Always clears the radius and sets isReset to true, but keeps any plan, 24-hour or supply
     * choice already made and fills only the missing ones.
     */
    fun initSearchDefaults() {
        searchRadius = null
        isPlanPreferred = isPlanPreferred ?: isPlanPreferredByDefault()
        open24Hours = open24Hours ?: false
        pharmacySupply = pharmacySupply ?: PharmacySupply()
        isReset = true
    }

    /**
     * Clears the saved last location before searching. The label keeps a typed location only if it
     * was searched manually; otherwise displayedLocationText falls back to the current postal
     * code, and the horizontal list is emptied after the search is sent.
     */
    fun searchCurrentLocation() {
        locationViewModel.saveLastLocation(null)
        val searchType: String? = if (manuallySearched) searchLocation else null
        setLocationLabel(searchType)
        val currentLocation = locationViewModel.getPostalCode(locationViewModel.getLastLocation())
        displayedLocationText = searchType ?: currentLocation
        ensureLocationFragment()
        performLocationSearch()
        if (searchType == null) {
            resetHorizontalList()
        }
    }

    /**
     * In transfer mode the search header is hidden and no map fragment is created before
     * searching. In both modes the label is updated afterwards, with manuallySearched choosing the
     * pharmacy-name format.
     */
    fun resetSearchState() {
        val label = searchLocation
        val currentLocation = locationViewModel.getPostalCode(locationViewModel.getLastLocation())
        displayedLocationText = label ?: currentLocation
        if (getTransferSearchFlag() == true) {
            binding.searchHeader.visibility = View.GONE
            performLocationSearch()
        } else {
            ensureLocationFragment()
            performLocationSearch()
        }
        updateLocationLabel(searchLocation, pharmacyName, manuallySearched)
    }
}
