/*
 * Shows local pharmacy prices for the drug in the current request, as a swipeable list or as map
 * pins, and lets the user change quantity, days supply, location and filters. setupViews reads the
 * requested values from the application-wide price response, replaces the map fragment, and either
 * clears the rows or calls fetchPricesFor, which saves the request and starts the lookup in
 * locationVm's scope. updateRows merges preferred and other rows, and applyRows stores them in
 * currentRows and rebuilds drugPriceMap, the list that the map pins and the pin pager index into.
 * Most methods read and change app.drugPriceResponse in place, and isMapView and sortMode pick the
 * branch that the empty-state and loading code takes. mapController is null until the map is
 * available, so every map call except placeMapMarker goes through a null check.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.ixrilix.IxriLix
import com.ixrilix.common.activities.RateMeActivity
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.common.component.theme.ThemeImageView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.FilterQsDs
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener
import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener as TouchListener
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener.RecyclerTouchListenerHelper as ActivityTouchListenerHost
import java.util.ArrayList
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * All five view models are created lazily with LazyThreadSafetyMode.NONE, so each one must first
 * be read from a single thread; here that is the main thread that runs the lifecycle callbacks.
 */
class LocalPriceFragment :
    BaseFragment<DpcScreenBinding>(),
    ActivityTouchListenerHost {

    /**
     * Its viewModelScope owns the price lookup that fetchPricesFor launches, so the lookup is tied
     * to the view model's lifetime, not to this fragment's view.
     */
    val locationVm: LocalPriceViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, ViewModelFactoryLambda(this, 1), 28)
    )
    /**
     * Holds the DrugRequestModel that is edited and saved before each lookup; currentRequest() can
     * return null, so every read here uses a null-safe call.
     */
    val requestVm: DrugRequestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, ViewModelFactoryLambda(this, 2), 29)
    )
    /**
     * Its settings are cast to SettingsRepository to read and store the preferred-pharmacy-only
     * switch.
     */
    val prescriptionVm: PrescriptionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyFactory(this, ViewModelFactoryLambda(this, 3), 0)
    )
    /**
     * Read only once in setupViews, where reading it creates the view model.
     */
    val priceVm: PriceViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyFactory(this, ViewModelFactoryLambda(this, 4), 1)
    )
    /**
     * Its settings are bound to the layout, and fetchPricesFor resets its loaded and active flags
     * before each lookup.
     */
    val filterVm: FilterViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, ViewModelFactoryLambda(this, 0), 27)
    )
    /**
     * As a property initializer this registration runs while the fragment is being constructed,
     * which meets the rule that result launchers be registered before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PharmacyPageCallbacks(this))

    var searchQuery: String? = null
    /**
     * Replaced with a new adapter on each non-empty updateRows; applyRows submits a null list to
     * it when the rows are empty.
     */
    var rowAdapter: DrugPriceAdapter? = null
    /**
     * Shows drugPriceMap, the same list whose indexes showMapMarkers stores as marker tags, so
     * pager positions and marker tags refer to the same entries.
     */
    var mapPinAdapter: MapPinAdapter? = null
    /**
     * Stays null until the map is ready; placeMapMarker dereferences it with !!, so it must be
     * called only after the map is set.
     */
    @JvmField var mapController: GoogleMap? = null
    var address: String? = null
    /**
     * Taken from the arguments in readArguments; fetchPricesFor copies its NPI into each request,
     * and that NPI is null when the argument is absent.
     */
    var locatedPharmacy: PharmacyLocateResult? = null
    /**
     * Kept so that onResume can attach it and onPause can detach it, which limits swipe handling
     * to the resumed state.
     */
    var touchHelper: RecyclerTouchListener? = null
    /**
     * Set by showListView, showMapView and setupViews; showEmptyState and showLoadingState branch
     * on it.
     */
    var isMapView = false
    /**
     * Written only by saveSwitchState from the preferred-pharmacy switch; showEmptyState uses it
     * to decide which response list counts as empty.
     */
    var sortMode: Int = 0 // 0 = All, 1 = Preferred only
    /**
     * Null before the first applyRows and after applyRows(null), while an empty list means the
     * lookup returned no rows; showListView and showMapView treat only the non-null empty case as
     * empty.
     */
    var currentRows: List<DrugPriceRow>? = null
    /**
     * Set to the first merged row after a non-empty update and cleared on empty results;
     * updateCollapsingHeight adds the sticky layout's height only when it is set.
     */
    var selectedRow: DrugPriceRow? = null
    /**
     * The single extra pin that placeMapMarker adds; updateMapVisibility shows the summary card
     * only while it exists, and updateRows leaves the map alone while it is set.
     */
    var selectedMarker: Marker? = null
    /**
     * Rebuilt on each updateCollapsingHeight call and set as the app bar's state-change listener
     * there.
     */
    var appBarListener: CallableHolder? = null

    /**
     * Wires the swipeable primary list and every header, search and widget control; setupViews and
     * the lookups never call back into it.
     */
    override fun setupListeners() {
        // secondaryList is the horizontal pin pager that setupViews snaps page by page with
        // PagerSnapHelper.
        binding.secondaryList.addOnScrollListener(PagerScrollListener(1, this))
        val hostActivity = activity
        val touchListener = RecyclerTouchListener(hostActivity, binding.primaryList)
        // Stored before it is configured, so onResume and onPause add and remove this same
        // instance.
        touchHelper = touchListener
        touchListener.independentViews = ArrayList(Arrays.asList(R.id.tv_best_price))
        touchListener.fadeViews = ArrayList(Arrays.asList(R.id.tv_distance))
        val rowClickListener = RowTouchClickListener(6)
        touchListener.clickable = true
        touchListener.rowClickListener = rowClickListener
        touchListener.optionViews = ArrayList(Arrays.asList(R.id.tv_directions, R.id.tv_map))
        // Clicks on the two option views listed above are delivered to this listener once it is
        // attached below.
        val optionsClickListener = SwipeOptionsClickListener(3, this)
        touchListener.swipeable = true
        val foregroundId = touchListener.foregroundViewId
        // A new listener starts with foregroundViewId 0, so this check passes on the first call;
        // it throws only if a different foreground id was already set on the same instance.
        if (foregroundId != 0 && R.id.cl_fore_ground != foregroundId) {
            throw IllegalArgumentException("foregroundID does not match previously set ID")
        }
        touchListener.foregroundViewId = R.id.cl_fore_ground
        // The swipe setup needs both ids: the row's foreground layout and its background root.
        touchListener.backgroundViewId = R.id.cl_root_bg
        touchListener.swipeOptionsClickListener = optionsClickListener
        // The activity receives the listener only when it implements the host interface; any other
        // activity skips this step.
        if (hostActivity is ActivityTouchListenerHost) {
            hostActivity.setOnActivityTouchListener(touchListener)
        }

        val displayMetrics = DisplayMetrics()
        hostActivity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Each control gets the same listener class with its own integer, so the list-view and
        // map-view copies of an action, such as the filter on searchWidget and searchCardWidget,
        // receive different values.
        binding.listAdapter.subtitleView.setOnClickListener(DrugPriceClickListener2(this, 17))
        binding.listAdapter.header.tollFreeText.setOnClickListener(DrugPriceClickListener2(this, 0))
        binding.header.daysSupplyButton.setOnClickListener(DrugPriceClickListener2(this, 11))
        binding.header.refreshButton.setOnClickListener(DrugPriceClickListener2(this, 12))
        binding.listAdapter.quantityWidget.setDaySupplyClickListener(DrugPriceClickListener2(this, 13))
        binding.listAdapter.quantityWidget.setRefreshListener(DrugPriceClickListener2(this, 14))
        binding.listAdapter.quantityWidget.setQuantityClickListener(DrugPriceClickListener2(this, 15))
        binding.header.quantityButton.setOnClickListener(DrugPriceClickListener2(this, 16))
        binding.navButton.setOnClickListener(DrugPriceClickListener2(this, 10))
        binding.header.locationButton.setOnClickListener(DrugPriceClickListener2(this, 1))
        binding.listAdapter.searchWidget.setRootClickListener(DrugPriceClickListener2(this, 2))
        binding.searchCardWidget.setRootClickListener(DrugPriceClickListener2(this, 3))
        binding.header.filterButton.setOnClickListener(DrugPriceClickListener2(this, 4))
        binding.listAdapter.searchWidget.setFilterClickListener(DrugPriceClickListener2(this, 5))
        binding.searchCardWidget.setFilterClickListener(DrugPriceClickListener2(this, 6))
        binding.header.mapButton.setOnClickListener(DrugPriceClickListener2(this, 7))
        binding.listAdapter.searchWidget.setMapClickListener(DrugPriceClickListener2(this, 8))
        binding.searchCardWidget.setListClickListener(DrugPriceClickListener2(this, 9))
        // The switch is routed through a separate listener class instead of the shared click
        // listener.
        binding.preferredPharmacyWidget.setPreferredListener(PreferredListener(2, this))
        binding.listAdapter.actionButton.setOnClickListener(DrugPriceClickListener2(this, 18))
        binding.summaryCard.setOnClickListener(DrugPriceClickListener2(this, 19))
    }

    override fun setupViews() {
        // Binds the filter settings before any view state is set, so layout expressions can read
        // them.
        binding.setSettings(filterVm.settings)

        isMapView = false

        // When the revamp flag is off, a parent that is a DrugRequestHandler has its binding
        // refreshed and its flag set to false; for any other parent the as? cast yields null and
        // nothing happens.
        val isDpcFlagEnable = FeatureFlagsProvider.getInstance().isEnabled("DRUG PRICE CHECK REVAMP")
        if (!isDpcFlagEnable) {
            val prescriptionPagerFragment = parentFragment as? DrugRequestHandler
            prescriptionPagerFragment?.binding?.refresh()

            val frag = parentFragment as? DrugRequestHandler
            frag?.binding?.setFlag(false)
        }

        binding.navButton.tag = false
        binding.futureBenefitsView.visibility = View.GONE

        // The switch is set to the same value that made it visible, which is true in this branch,
        // so it always starts checked and saveSwitchState records sortMode 1.
        if ((prescriptionVm.settings as SettingsRepository).canShowPromotePreferredPharmacies()) {
            binding.preferredPharmacyWidget.visibility = View.VISIBLE
            binding.preferredPharmacyWidget.setChecked(
                (prescriptionVm.settings as SettingsRepository).canShowPromotePreferredPharmacies()
            )
            saveSwitchState()
        } else {
            binding.preferredPharmacyWidget.visibility = View.GONE
        }

        searchQuery = null
        binding.summaryCard.visibility = View.GONE

        // Creates the price view model on first use
        priceVm
        // The requested quantity wins over the drug's default; for example, reqQuantity null and
        // quantity 60.0 gives 60.0, and with no response at all the value is 0.0.
        val response = app.drugPriceResponse
        val quantityValue = response?.data?.locatedDrug?.reqQuantity
            ?: response?.data?.locatedDrug?.quantity
            ?: 0.0
        val formattedQuantity = CommonUtils.formatNumberTrimmed(quantityValue)

        val response1 = app.drugPriceResponse
        // Days supply follows the same order of reqDaysSupply, then daysSupply, then 0, and is
        // converted to Double so it can use the same number formatter.
        val rawDays = response1?.data?.locatedDrug?.reqDaysSupply
            ?: response1?.data?.locatedDrug?.daysSupply
            ?: 0
        val formattedDays = CommonUtils.formatNumberTrimmed(rawDays.toDouble())

        // Writes both values into the header and into the list's quantity widget, so the two
        // copies match.
        setQuantityAndDays(formattedQuantity, formattedDays)
        selectedRow = null
        binding.appBar.visibility = View.VISIBLE
        // contentLayout is the map-mode content; list mode hides it and shows the subtitle and
        // quantity widget through setMapVisibility.
        binding.contentLayout.visibility = View.GONE
        setMapVisibility(View.VISIBLE)

        binding.listAdapter.searchWidget.setFilterIconVisibility(true)
        binding.listAdapter.searchWidget.setMapIconVisibility(true)
        binding.listAdapter.searchWidget.setRootVisibility(true)

        binding.searchCardWidget.setFilterIconVisibility(true)
        binding.searchCardWidget.setListIconVisibility(true)
        binding.searchCardWidget.setRootVisibility(true)

        binding.listAdapter.searchWidget.bindDrugModel(requestVm.currentRequest())
        binding.searchCardWidget.bindDrugModel(requestVm.currentRequest())
        binding.header.locationText.text = ConfigManager.getLocationText(requestVm.currentRequest())

        // The map fragment is replaced on every setupViews; commitAllowingStateLoss lets the
        // commit proceed even after the activity's state has been saved, where a plain commit
        // would throw.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val mapFragment = SupportMapFragment()
        fragmentTransaction.replace(R.id.frame_map, mapFragment, null)
        fragmentTransaction.commitAllowingStateLoss()
        mapFragment.getMapAsync(MapReadyCallback(this, 0))

        searchQuery = null

        // A request with neither an address nor a latLng cannot be priced, so its location is
        // cleared and saved, the response's three row lists are dropped, and applyRows(null) shows
        // the empty state without any lookup.
        val requestModel = requestVm.currentRequest()
        if (requestModel?.address == null && requestModel?.latLng == null) {
            requestModel?.geoLocation = null
            requestModel?.address = null
            requestModel?.latLng = null
            requestVm.saveRequest(requestModel)

            app.drugPriceResponse?.data?.drugPriceList = null
            app.drugPriceResponse?.data?.preferredList = null
            app.drugPriceResponse?.data?.drugPriceMap = null

            applyRows(null)
        } else {
            // requestModel!! cannot throw here: the else branch is reached only when address or
            // latLng is non-null, which requires requestModel itself to be non-null.
            fetchPricesFor(requestModel!!)
        }

        // PagerSnapHelper throws if the list already has a fling listener, so clearing it first
        // lets setupViews run again on the same list.
        binding.secondaryList.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(binding.secondaryList)
        trackScreen(arguments?.getString("AnalyticsOrigin"))
    }

    /**
     * Stores the switch state under PREFERRED_PHARMACY_ONLY and mirrors it in sortMode: checked
     * gives true and 1, unchecked gives false and 0.
     */
    fun saveSwitchState() {
        val switchBinding = binding.preferredPharmacyWidget.binding

        sortMode = if (switchBinding.themeSwitch.isChecked) {
            (prescriptionVm.settings as SettingsRepository).preferences.attributes.put(ConfigKeys.PREFERRED_PHARMACY_ONLY, true)
            1
        } else {
            (prescriptionVm.settings as SettingsRepository).preferences.attributes.put(ConfigKeys.PREFERRED_PHARMACY_ONLY, false)
            0
        }
    }

    /**
     * Removes only the pin that placeMapMarker added, clears the LatLng that placeMapMarker stored
     * in the summary card's tag, and hides the card and the progress bar.
     */
    fun clearMapMarker() {
        selectedMarker?.remove()
        selectedMarker = null
        binding.summaryCard.tag = null
        binding.summaryCard.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.contentLayout.invalidate()
    }

    /**
     * The summary card is visible only while a pin is placed; the progress bar ends up hidden in
     * both cases.
     */
    fun updateMapVisibility() {
        if (selectedMarker != null) {
            binding.summaryCard.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            return
        }
        binding.summaryCard.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Centers the map, without changing the zoom, on drugPriceMap's first entry, which is the
     * first preferred row when there are any because updateRows puts those first; it does nothing
     * when the list is empty, a coordinate is missing or the map is not ready.
     */
    fun moveMapToFirstPharmacy() {
        val drugPriceResponse = app.drugPriceResponse

        val firstRow = drugPriceResponse?.data?.drugPriceMap?.getOrNull(0)
        val locationData = firstRow?.pharmacyLocateResult?.geoLocation

        if (locationData != null && locationData.latitude != null && locationData.longitude != null) {
            mapController?.moveCamera(
                CameraUpdateFactory.newLatLng(LatLng(locationData.latitude!!, locationData.longitude!!))
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The task runs in GlobalScope on the main dispatcher, so it is not cancelled with this
        // fragment's lifecycle.
        GlobalScope.launch(Dispatchers.Main, block = GlobalTasks(2, null, 3))

        // Detaching here and reattaching in onResume keeps the list from getting the listener
        // twice across pause and resume.
        touchHelper?.let { listener ->
            binding.primaryList.removeOnItemTouchListener(listener)
        }
    }

    /**
     * Returns a new GeoLocation with both coordinates null when there is no request or the request
     * has no geoLocation.
     */
    fun requestGeoLocation(): GeoLocation {
        val latitude = requestVm.currentRequest()?.geoLocation?.latitude
        val longitude = requestVm.currentRequest()?.geoLocation?.longitude
        return GeoLocation(latitude, longitude)
    }

    override fun onResume() {
        super.onResume()
        touchHelper?.let { listener ->
            binding.primaryList.addOnItemTouchListener(listener)
        }
    }

    fun openFromOrigin() {
        val origin = arguments?.getString("from")

        // Passes the whole argument bundle along with the "from" value it was read from.
        ConfigManager.navigateToFragment(arguments, origin, this)
    }

    /**
     * Jumps to position 0; if the first holder is already laid out the jump is enough, otherwise a
     * one-off scroll listener is added and a smooth scroll is started toward the top.
     */
    fun scrollToTop(view: RecyclerView) {
        view.scrollToPosition(0)
        if (view.findViewHolderForLayoutPosition(0) != null) {
            view.scrollToPosition(0)
            return
        }
        view.addOnScrollListener(ScrollToTopListener(0, view, this))
        view.smoothScrollToPosition(0)
    }

    /**
     * The dialog offers the response's days-supply filter values as Doubles, starts from the
     * widget's current days supply or 30.0 when that is null, and returns its result through
     * PharmacyPriceLambda with index 0.
     */
    fun showDaysSupplyDialog() {
        val qsDsList = ArrayList<FilterQsDs>()

        val response = app.drugPriceResponse

        // A null daysSupply entry stays null after the conversion and is still added as an option.
        response?.data?.drugPriceFilter?.daysSupply?.forEach {
            qsDsList.add(FilterQsDs(it.daysSupply?.toDouble()))
        }

        // The quantity dialog uses the same fragment tag, so the two dialogs share one name in
        // childFragmentManager.
        DpcQuantityDialogFragment(
            "LOCAL PRICE",
            requireContext().getString(R.string.days_supply),
            requireContext().getString(R.string.enter_days_supply),
            requireContext().getString(R.string.enter_valid_days_supply),

            qsDsList,

            binding.listAdapter.quantityWidget.daySupply?.toDouble() ?: 30.0,

            PharmacyPriceLambda(this, 0)
        ).show(childFragmentManager, "qsds_dialog_fragment_tag")
    }

    /**
     * Switches to list mode and shows both minimum-price widgets; the empty state appears only
     * when currentRows is a non-null empty list and the lookup did not fail, so null rows show
     * nothing extra.
     */
    fun showListView(failed: Boolean) {
        SkeletonUtils.showSkeleton(
            this,
            false,
            binding.drugList.contentLayout,
            binding.drugList.shimmerLayout,
            R.layout.skeleton_row_dpc_local_price_layout
        )
        isMapView = false

        binding.minPriceWidget.visibility = View.VISIBLE
        binding.listAdapter.minPriceWidget.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        setMapVisibility(View.VISIBLE)

        binding.appBar.visibility = View.VISIBLE

        val rows = currentRows
        if (rows != null && rows.isEmpty()) {
            if (!failed) {
                showEmptyState()
            }
        }
    }

    fun showMapView(failed: Boolean) {
        // Creates the shared DialogUtils instance if needed and sets its theme before hiding the
        // "map_view_search" loader.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.hideLoader("map_view_search")

        isMapView = true

        // Map mode shows the map content and both search widgets and hides the app bar, the
        // minimum-price widgets, the subtitle and the quantity widget.
        binding.contentLayout.visibility = View.VISIBLE
        setMapVisibility(View.GONE)

        binding.appBar.visibility = View.GONE
        binding.minPriceWidget.visibility = View.GONE
        binding.listAdapter.minPriceWidget.visibility = View.GONE
        binding.listAdapter.searchWidget.visibility = View.VISIBLE
        binding.searchCardWidget.visibility = View.VISIBLE

        val rows = currentRows
        // With no rows all markers are cleared and the camera goes to the request's latLng; with
        // rows, a failed lookup also goes to the request's location, while a successful one goes
        // to the first pharmacy. Markers are not redrawn here.
        if (rows != null && rows.isEmpty()) {
            mapController?.clear()
            clearMapMarker()

            if (!failed) {
                showEmptyState()
            }

            val latLng = requestVm.currentRequest()?.latLng
            if (latLng != null) {
                mapController?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            }
        } else {
            clearMapMarker()

            if (failed) {
                val latLng = requestVm.currentRequest()?.latLng
                if (latLng != null) {
                    mapController?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                }
            } else {
                moveMapToFirstPharmacy()
            }
        }

        // Sends the map-view click event, the map screen view and a list_view event tagged with
        // the map screen name, in that order.
        trackEvent("viewmap_cta")
        trackScreen("DRUG PRICE CHECK - MAP VIEW")
        trackEvent("list_view", screenName = "DRUG PRICE CHECK - MAP VIEW")
    }

    /**
     * Starts six collectors in lifecycleScope, each with its own odd index from 1 to 11; they are
     * cancelled when the fragment's lifecycle is destroyed.
     */
    override fun observeViewModel() {
        lifecycleScope.launch(block = LocalPriceCollector(this, null, 1))
        lifecycleScope.launch(block = LocalPriceCollector(this, null, 3))
        lifecycleScope.launch(block = LocalPriceCollector(this, null, 5))
        lifecycleScope.launch(block = LocalPriceCollector(this, null, 7))
        lifecycleScope.launch(block = LocalPriceCollector(this, null, 9))
        lifecycleScope.launch(block = LocalPriceCollector(this, null, 11))
    }

    fun reloadPrices() {
        trackEvent("reload")
        IxriLix.getInstance()

        // Reads the quantity and days supply from the list widget and falls back to 30.0 and 30
        // when they are null.
        val quantity = binding.listAdapter.quantityWidget
            .quantity?.toDouble() ?: 30.0

        val daySupply = binding.listAdapter.quantityWidget
            .daySupply?.toInt() ?: 30

        // Update drug data
        app.drugPriceResponse?.data?.locatedDrug?.reqQuantity = quantity
        // The values are written both into the response's requested fields, which setupViews reads
        // back first, and into the request used for the lookup.
        app.drugPriceResponse?.data?.locatedDrug?.reqDaysSupply = daySupply

        val requestModel = requestVm.currentRequest()

        // Update request model
        requestModel?.quantity = quantity
        requestModel?.daysSupply = daySupply

        // Uses the same location check as setupViews: without an address or latLng the rows are
        // cleared and no lookup starts; otherwise requestModel!! is non-null for the same reason.
        if (requestModel?.address == null && requestModel?.latLng == null) {
            requestModel?.geoLocation = null
            requestModel?.address = null
            requestModel?.latLng = null
            applyRows(null)
            return
        }
        fetchPricesFor(requestModel!!)
    }

    /**
     * Clears the filter's loaded flag, so isActive and activeState both become false && isEnabled,
     * which is false, until the lookup finishes.
     */
    fun fetchPricesFor(requestModel: DrugRequestModel) {
        val filterViewModel = filterVm
        val isEnabled = filterViewModel.isEnabled
        val isLoaded = filterViewModel.isLoaded

        isLoaded.value = false
        filterViewModel.isActive.value = isLoaded.value && isEnabled.value
        filterViewModel.activeState().postValue(isLoaded.value && isEnabled.value)

        // The located pharmacy's NPI and the drug's NDC are copied onto the request and overwrite
        // any earlier values, with null when either source is absent.
        requestModel.pharmacySearchNpi = locatedPharmacy?.pharmacyIdentity?.npi

        // Extract NDC + convert to String if not null
        val ndcString = IxriLix.getInstance()
            .drugPriceResponse
            ?.data
            ?.locatedDrug
            ?.ndcCode
            ?.toString()

        requestModel.ndcCode = ndcString

        // The request is saved before the lookup launches, so the coroutine and anything else
        // reading requestVm see the same values.
        requestVm.saveRequest(requestModel)

        // PriceErrorHandler is given as the coroutine context, and the lookup runs in locationVm's
        // scope, so it can finish after this fragment's view is gone.
        val viewModel = locationVm
        viewModel.viewModelScope.launch(
            PriceErrorHandler(viewModel, 0),
            block = FetchPricesTask(viewModel, requestModel, null, 17)
        )
    }

    /**
     * Like showDaysSupplyDialog, but it offers the response's quantity filter values as they are
     * and returns its result through index 1.
     */
    fun showQuantityDialog() {
        val qsDsList = ArrayList<FilterQsDs>()

        val response = app.drugPriceResponse

        response?.data?.drugPriceFilter?.quantities?.forEach {
            qsDsList.add(FilterQsDs(it.quantity))
        }

        DpcQuantityDialogFragment(
            "LOCAL PRICE",
            requireContext().getString(R.string.quantity),
            requireContext().getString(R.string.enter_quantity),
            requireContext().getString(R.string.enter_valid_quantity),

            qsDsList,

            binding.listAdapter.quantityWidget.quantity?.toDouble() ?: 30.0,

            PharmacyPriceLambda(this, 1)
        ).show(childFragmentManager, "qsds_dialog_fragment_tag")
    }

    /**
     * In map mode it clears the markers and shows a toast: with sortMode 1, when preferredList is
     * empty; with sortMode 0, only when drugPriceList and preferredList are both empty. In every
     * other map case it shows nothing.
     */
    fun showEmptyState() {
        if (isMapView) {
            mapController?.clear()
            if (sortMode == 1) {
                val drugPriceResponse = app.drugPriceResponse

                if (drugPriceResponse?.data?.preferredList.isNullOrEmpty()) {
                    CommonUtils.showToast(0, requireContext().getString(R.string.no_preferred_pharmacy))
                    return
                }
            } else {
                val drugPriceResponse = app.drugPriceResponse

                if (drugPriceResponse?.data?.drugPriceList.isNullOrEmpty()) {
                    val drugPriceResponse2 = app.drugPriceResponse

                    if (drugPriceResponse2?.data?.preferredList.isNullOrEmpty()) {
                        CommonUtils.showToast(0, requireContext().getString(R.string.drugprice_check_no_results_found))
                        return
                    }
                }
            }
            return
        }
        // In list mode the mask chooses the view to show: sortMode 1 with no preferred rows gives
        // mask 5, which hides noResultWidget and the header container and leaves
        // noResultSearchWidget visible.
        if (sortMode == 1) {
            val response = app.drugPriceResponse

            if (!response?.data?.preferredList.isNullOrEmpty()) {
                setSectionVisibility(this, 7)
                return
            }
            setSectionVisibility(this, 5)
            return
        }
        // With sortMode 0, mask 6 leaves only noResultWidget visible when both lists are empty;
        // any row in either list gives mask 7, which hides all three views.
        val response = app.drugPriceResponse

        if (response?.data?.drugPriceList.isNullOrEmpty()) {
            val response2 = app.drugPriceResponse
            if (response2?.data?.preferredList.isNullOrEmpty()) {
                setSectionVisibility(this, 6)
                return
            }
        }
        setSectionVisibility(this, 7)
    }

    /**
     * With pricing suppressed the widget shows gray "unavailable" text; otherwise a mail-order
     * price per day shows in green, for example the formatted price followed by " per day", and a
     * null price falls back to the gray text.
     */
    fun updateMinPriceWidget() {
        val minPriceWidget = binding.minPriceWidget
        minPriceWidget.visibility = View.VISIBLE
        minPriceWidget.setLabel(
            requireContext().getString(R.string.mail_order_pharmacy_pricing_as_low_as)
        )

        if (ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")) {
            minPriceWidget.setPriceColor(R.color.primary_gray)
            minPriceWidget.setPrice(requireContext().getString(R.string.pricing_unavailable))
            return
        }

        val pricingData = ConfigManager.getMailOrderPricePerDay(app.drugPriceResponse)

        if (pricingData != null) {
            val price = pricingData.toDouble()

            styleMinPriceText(minPriceWidget)
            minPriceWidget.setPriceColor(R.color.green)
            minPriceWidget.setPrice(CommonUtils.formatPrice(price) + " per day")
            return
        }
        minPriceWidget.setPriceColor(R.color.primary_gray)
        minPriceWidget.setPrice(requireContext().getString(R.string.pricing_unavailable))
    }

    /**
     * Same as updateMinPriceWidget for the list header's copy, except that the label is set only
     * when pricing is not suppressed, so a suppressed widget keeps whatever label it already had.
     */
    fun updateListMinPriceWidget() {
        val minPriceWidget = binding.listAdapter.minPriceWidget
        minPriceWidget.visibility = View.VISIBLE

        if (ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")) {
            minPriceWidget.setPriceColor(R.color.primary_gray)
            minPriceWidget.setPrice(requireContext().getString(R.string.pricing_unavailable))
            return
        }

        minPriceWidget.setLabel(
            requireContext().getString(R.string.mail_order_pharmacy_pricing_as_low_as)
        )

        val pricingData = ConfigManager.getMailOrderPricePerDay(app.drugPriceResponse)

        if (pricingData != null) {
            val price = pricingData.toDouble()

            styleMinPriceText(minPriceWidget)
            minPriceWidget.setPriceColor(R.color.green)
            minPriceWidget.setPrice(CommonUtils.formatPrice(price) + " per day")
            return
        }
        minPriceWidget.setPriceColor(R.color.primary_gray)
        minPriceWidget.setPrice(requireContext().getString(R.string.pricing_unavailable))
    }

    /**
     * A null argument leaves that field's header text and widget value unchanged; each non-null
     * value is written to both copies.
     */
    fun setQuantityAndDays(quantityText: String?, daysText: String?) {
        if (daysText != null) {
            binding.header.daysSupplyText.text = daysText
            binding.listAdapter.quantityWidget.setDaySupply(daysText)
        }

        if (quantityText != null) {
            binding.header.quantityText.text = quantityText
            binding.listAdapter.quantityWidget.setQuantity(quantityText)
        }
    }

    /**
     * Sets the collapsing toolbar's minimum height by measuring unattached copies of the header
     * rows. For example, a location row of 48, quantity row of 56, price widget of 40 and sticky
     * layout of 60 with selectedRow set gives 204; a failed lookup counts only 48 + 56 = 104.
     */
    fun updateCollapsingHeight(failed: Boolean) {
        val qtyDaySupplyLayout = binding.listAdapter.quantityWidget
        // These inflates have no parent, so they get no layout params and measureWrapContent
        // measures them with its fallback params.
        val qtyDaySupplyView = LayoutInflater.from(requireContext()).inflate(R.layout.cl_qty_days_supply_layout, null)
        val minPriceWidget = LayoutInflater.from(requireContext()).inflate(R.layout.dpc_min_price_widget_as_dpc_widget, null)
        val stickyLayout = LayoutInflater.from(requireContext()).inflate(R.layout.sticky_layout, null)

        val heightWidget = minPriceWidget.findViewById<DpcMinPriceWidget>(R.id.widget_min_price_for_height)
        // The copy gets the same label and price text as the real widget, so its measured height
        // matches what the screen will show.
        heightWidget.setLabel(requireContext().getString(R.string.mail_order_pharmacy_pricing_as_low_as))

        if (ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")) {
            heightWidget.setPriceColor(R.color.primary_gray)
            heightWidget.setPrice(requireContext().getString(R.string.pricing_unavailable))
        } else {
            val pricingData = ConfigManager.getMailOrderPricePerDay(app.drugPriceResponse)
            if (pricingData != null) {
                val price = pricingData.toDouble()

                styleMinPriceText(heightWidget)
                heightWidget.setPriceColor(R.color.green)
                heightWidget.setPrice(CommonUtils.formatPrice(price) + " per day")
            } else {
                heightWidget.setPriceColor(R.color.primary_gray)
                heightWidget.setPrice(requireContext().getString(R.string.pricing_unavailable))
            }
        }

        val metrics = DisplayMetrics().also {
            activity?.windowManager?.defaultDisplay?.getMetrics(it)
        }
        val screenWidth = metrics.widthPixels

        val context = context
        val subtitle = ConfigManager.getLocationText(requestVm.currentRequest())
        // The location row is rebuilt in code, with a search icon and the location text, because
        // only its height is needed.
        val container = LinearLayout(context)

        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.orientation = LinearLayout.HORIZONTAL

        val iconView = ThemeImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.setMargins(CommonUtils.dpToPx(requireContext(), 16), 0, 0, 0)
                // A 16dp start margin and vertical centering keep the icon aligned with the text's
                // padded line.
                params.gravity = Gravity.CENTER_VERTICAL
            }
            container.addView(this)
            setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_search_card))
        }

        val textView = IxriLixTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(this)

            val padding = CommonUtils.dpToPx(requireContext(), 12)
            setPadding(padding, padding, padding, padding)

            // setTextSize runs after setTextAppearance, so the 14sp size replaces any size that
            // the style sets.
            setTextAppearance(R.style.TextViewStyle_Medium)

            setText(subtitle, TextView.BufferType.SPANNABLE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        // The row is measured at most as wide as the screen and with no height limit, so long
        // location text wraps and adds to the height.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        var heightSum = container.measuredHeight
        measureWrapContent(qtyDaySupplyView)
        measureWrapContent(minPriceWidget)
        measureWrapContent(stickyLayout)

        val minPriceHeight = minPriceWidget.measuredHeight
        // The empty layout's visibility follows selectedRow even for a failed lookup, where the
        // sticky height itself is left out.
        val stickyLayoutHeight =
            if (selectedRow != null) {
                binding.emptyLayout.visibility = View.VISIBLE
                stickyLayout.measuredHeight
            } else {
                binding.emptyLayout.visibility = View.GONE
                0
            }

        heightSum += qtyDaySupplyView.measuredHeight

        if (!failed) {
            heightSum += minPriceHeight + stickyLayoutHeight
        }

        // The scrim trigger and the minimum height get the same sum, so the scrim appears exactly
        // when the bar reaches its minimum.
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(heightSum)
        binding.collapsingToolbar.setMinimumHeight(heightSum)

        binding.appBar.visibility = View.VISIBLE
        binding.appBar.setExpanded(true)

        // A new listener and a new global-layout listener are created on each call; the scroll
        // view is reset to the top before the layout pass.
        appBarListener = CallableHolder(8, this)

        binding.scrollView.scrollTo(0, 0)
        binding.scrollView.viewTreeObserver?.addOnGlobalLayoutListener(
            LayoutListener(1, this)
        )

        binding.appBar.setOnStateChangeListener(appBarListener)
    }

    /**
     * A row without priceColor, including a null row, gets the gray color; a non-null priceColor
     * must be a string that Color.parseColor accepts, such as "#RRGGBB".
     */
    fun updateSelectedPrice(drugPriceRow: DrugPriceRow?) {
        binding.subtitleText.setTextColor(
            if (drugPriceRow?.priceColor != null) {
                Color.parseColor(drugPriceRow.priceColor)
            } else {
                requireContext().getColor(R.color.primary_gray)
            }
        )

        // The title and subtitle texts come from ConfigManager, after the color has been set
        // above.
        ConfigManager.updatePriceViews(
            drugPriceRow,
            binding.subtitleText,
            binding.titleText
        )
    }

    fun showLoadingState() {
        // In map mode it only hides the "map_view_search" loader and returns; in list mode it
        // makes the same skeleton call as showListView.
        if (isMapView) {
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            dialogUtils.hideLoader("map_view_search")
            return
        }
        SkeletonUtils.showSkeleton(
            this,
            false,
            binding.drugList.contentLayout,
            binding.drugList.shimmerLayout,
            R.layout.skeleton_row_dpc_local_price_layout
        )
    }

    /**
     * The pager's filter result (request 201; also the savings tab's reset): the filter's search has
     * replaced the application's request and price answer, so the tab prices that request again, as
     * setupViews does; its lookup then redraws the list (updateRows).
     */
    fun refresh() {
        // Does nothing when there is no current request.
        requestVm.currentRequest()?.let { fetchPricesFor(it) }
    }

    fun updateRows() {
        val currentContext = context
        // Without a context the revamp branch is assumed to be on.
        val isRevampShown = if (currentContext != null) {
            FeatureFlagsProvider.getInstance().isEnabled("DRUG PRICE CHECK REVAMP")
        } else {
            true
        }
        if (isRevampShown) {
            val response = app.drugPriceResponse
            // Any one of the five price sources counts; for example, only a non-empty
            // mailorderDetails is enough to reach the review logic.
            val hasPrices = response?.data?.currentPharmacy?.claimInformation != null ||
                response?.data?.currentPharmacy?.prescription != null ||
                (response?.data?.drugPriceTable?.drugPriceRows?.size ?: 0) > 0 ||
                response?.data?.myPharmacyResponse != null ||
                (response?.data?.mailorderDetails?.size ?: 0) > 0
            if (hasPrices) {
                // The first lookup with prices only stores APP_REVIEW_DPC; later ones open
                // RateMeActivity when clearStaleReview(2) returns true and a context is present.
                if (AppPreferences.getInstance().preferences.getBoolean("APP_REVIEW_DPC", false)) {
                    if (SavingsDataHolder.clearStaleReview(2)) {
                        val reviewContext = context
                        if (reviewContext != null) {
                            reviewContext.startActivity(Intent(reviewContext, RateMeActivity::class.java))
                        }
                    } else {
                        AppPreferences.getInstance().putBoolean("APP_REVIEW_DPC", true)
                    }
                } else {
                    AppPreferences.getInstance().putBoolean("APP_REVIEW_DPC", true)
                }
            }
        }

        // Mail-order-only results return before applyRows. currentRows, drugPriceMap and the
        // adapters keep their earlier contents, and mask 3 leaves only the list's speciality drug
        // notice visible.
        if (ConfigManager.isMailOrderOnly(app.drugPriceResponse) &&
            (filterVm.settings as SettingsRepository).isPharmacyMailOrderNpi()
        ) {
            if (binding.appBar.visibility == View.GONE) {
                binding.appBar.visibility = View.VISIBLE
            }
            // The map and filter icons are hidden on both search widgets, so mail-order-only
            // results offer no view switch or filter.
            binding.listAdapter.searchWidget.setMapIconVisibility(false)
            binding.listAdapter.searchWidget.setFilterIconVisibility(false)
            if (binding.appBar.visibility == View.GONE) {
                binding.appBar.visibility = View.VISIBLE
            }
            binding.searchCardWidget.setListIconVisibility(false)
            binding.searchCardWidget.setFilterIconVisibility(false)
            binding.listAdapter.subtitleView.visibility = View.VISIBLE
            binding.primaryList.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            binding.preferredPharmacyWidget.visibility = View.GONE
            setSectionVisibility(this, 3)
            binding.listAdapter.quantityWidget.visibility = View.GONE
            return
        }

        val drugPriceResponse = app.drugPriceResponse

        // Preferred rows come first and nulls are dropped; for example, preferred [A] and prices
        // [B, null, C] give [A, B, C].
        val mergedRows = ArrayList<DrugPriceRow>()

        // Add preferred rows if any
        if (!drugPriceResponse?.data?.preferredList.isNullOrEmpty()) {
            mergedRows.addAll(drugPriceResponse?.data?.preferredList!!.filterNotNull())
        }

        // Add non-preferred rows if any
        if (!drugPriceResponse?.data?.drugPriceList.isNullOrEmpty()) {
            mergedRows.addAll(drugPriceResponse?.data?.drugPriceList!!.filterNotNull())
        }

        // applyRows returns true when the rows are empty and then handles that state itself, so
        // this block runs only for a non-empty merge.
        if (!applyRows(mergedRows)) {
            with(binding) {
                primaryList.visibility = View.VISIBLE
                secondaryList.visibility = View.VISIBLE
                noResultWidget.visibility = View.GONE
                noResultSearchWidget.visibility = View.GONE
                listAdapter.header.container.visibility = View.GONE
            }

            // Primary adapter
            val primaryList = binding.primaryList
            primaryList.setHasFixedSize(true)
            primaryList.isNestedScrollingEnabled = false
            ViewCompat.setNestedScrollingEnabled(primaryList, false)

            val rowClickAction = RowClickAction(5)
            val pinClickAction = PharmacyPriceLambda(this, 2)
            val priceClickAction = RowClickAction(6)

            // Both callbacks share pinClickAction and differ only in the row action they carry.
            val adapter = DrugPriceAdapter(
                this,
                PricePinCallback(0, this, pinClickAction, priceClickAction),
                PricePinCallback(2, this, pinClickAction, rowClickAction),
                null,
                app.drugPriceResponse,
                158
            )
            rowAdapter = adapter
            primaryList.adapter = adapter

            // Map adapter
            val pinAdapter = MapPinAdapter(119, AdapterCallback(9, this))
            mapPinAdapter = pinAdapter
            binding.secondaryList.adapter = pinAdapter

            // Submit data to adapters
            rowAdapter?.setItems(mergedRows)
            // The list gets the merged rows, while the pager gets drugPriceMap, which also holds
            // each row's extra locations, so the two adapters can have different sizes.
            mapPinAdapter?.submitList(app.drugPriceResponse?.data?.drugPriceMap)

            // currentRows was set by applyRows to the non-empty merged list, so index 0 exists and
            // !! cannot throw.
            selectedRow = currentRows!![0]

            updateCollapsingHeight(false)

            // While a pin placed by placeMapMarker exists, the camera and markers are left as they
            // are.
            if (selectedMarker == null) {
                moveMapToFirstPharmacy()
                showMapMarkers(0)
            }

            // Scroll main list to top
            binding.primaryList.layoutManager?.scrollToPosition(0)

            // Walkthrough of the list controls
            if (!FeatureFlagsProvider.getInstance().isEnabled("DRUG PRICE CHECK REVAMP") &&
                activity is HomeActivity
            ) {
                // Each walkthrough target is null when its view is hidden, and the savings tab
                // target is the last tab's view only when that tab's text is "MY SAVINGS".
                val firstCard = binding.listAdapter.subtitleView.takeIf {
                    it.visibility == View.VISIBLE
                }

                val homeFragment = activity?.supportFragmentManager
                    ?.findFragmentById(R.id.home_frag_container)
                val tabLayout = (homeFragment as? DrugRequestHandler)?.binding?.tabLayout
                val bottomNav = if (tabLayout != null) {
                    tabLayout.getTabAt(tabLayout.tabCount - 1)
                        ?.takeIf { it.text == "MY SAVINGS" }
                        ?.view
                } else null

                val widgetRoot = binding.listAdapter.searchWidget.binding.searchContainer
                    .takeIf { it.visibility == View.VISIBLE }

                val mapCardRoot = binding.listAdapter.quantityWidget
                    .takeIf { it.visibility == View.VISIBLE }

                val contentRoot = (parentFragment as? DrugRequestHandler)
                    ?.binding?.benefitsView

                // linkedMapOf keeps the insertion order 71 to 75, so the targets keep a fixed
                // order.
                val eligibilityMap = linkedMapOf(
                    71 to firstCard,
                    72 to bottomNav,
                    73 to widgetRoot,
                    74 to mapCardRoot,
                    75 to contentRoot
                )

                val walkthroughActivity = activity
                val listenerActivity = activity
                val pagerBinding = (parentFragment as? DrugRequestHandler)?.binding
                val bottomNavigation = (activity as HomeActivity?)?.findViewById<View>(R.id.bottomNavigationView)

                WalkthroughManager.showWalkthrough(
                    walkthroughActivity as AppActivity?,
                    "DRUG PRICE CHECK REVAMP",
                    eligibilityMap,
                    listOf(
                        listenerActivity,
                        this,
                        pagerBinding,
                        bottomNavigation
                    ),
                    null,
                    null,
                    0x30
                )
            }

            // Both minimum-price widgets and the price text are refreshed last, after selectedRow
            // has been set.
            updateMinPriceWidget()
            updateListMinPriceWidget()
            updateSelectedPrice(selectedRow)
        }
    }

    /**
     * Stores rows as given, so null stays null and is not counted as an empty lookup by
     * showListView or showMapView, and returns true when rows are null or empty.
     */
    fun applyRows(rows: ArrayList<DrugPriceRow>?): Boolean {
        val emptyRows = rows.isNullOrEmpty()
        currentRows = rows
        if (emptyRows) {
            app.drugPriceResponse?.data?.drugPriceMap = null
        } else {
            // drugPriceMap lists each row followed by its non-null extra locations; for example, A
            // with more locations [A1, null, A2] and then B gives [A, A1, A2, B].
            app.drugPriceResponse?.data?.also { data ->
                val mergedList = ArrayList<DrugPriceRow>()

                // Merge rows and moreLocations
                rows?.forEach { row ->
                    mergedList.add(row)

                    row.moreLocation?.filterNotNull()?.forEach {
                        mergedList.add(it)
                    }
                }

                data.drugPriceMap = mergedList
            }
        }

        if (emptyRows) {
            // The empty case measures the header as failed, so the price widget and sticky layout
            // do not add to the height.
            updateCollapsingHeight(true)
            with(binding) {
                primaryList.visibility = View.GONE
                secondaryList.visibility = View.GONE
                selectedRow = null
            }

            // Both adapters get null lists, and the price text turns gray because selectedRow is
            // now null.
            rowAdapter?.submitList(null)
            mapPinAdapter?.submitList(null)

            showEmptyState()
            updateMinPriceWidget()
            updateListMinPriceWidget()
            updateSelectedPrice(selectedRow)
        }

        return emptyRows
    }

    /**
     * collapsed makes this run once until the bar collapses again (CallableHolder clears it). The
     * container slides down by the app bar's height over 500 ms and is hidden when the animation
     * ends.
     */
    fun animateBottomView(appBarLayout: AppBarLayout) {
        if (!binding.collapseContainer.collapsed) {
            binding.collapseContainer.collapsed = true
            val view = binding.collapseContainer
            // TranslateAnimation only draws the view shifted; its layout position stays where it
            // was.
            val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, appBarLayout.height.toFloat())
            animation.duration = 500L
            view.startAnimation(animation)
        }
    }

    /**
     * Callers pass VISIBLE in list mode and GONE in map mode; it sets the subtitle view and the
     * list's quantity widget together.
     */
    fun setMapVisibility(visibility: Int) {
        binding.listAdapter.subtitleView.visibility = visibility
        binding.listAdapter.quantityWidget.visibility = visibility
    }

    override fun getLayoutId(): Int =
        R.layout.dpc_local_price_fragment

    /**
     * Missing arguments leave address and locatedPharmacy null.
     */
    override fun readArguments() {
        address = arguments?.getString("ADDRESS")
        locatedPharmacy = arguments?.getParcelable<PharmacyLocateResult>("pharmacy_locator_details")
    }

    override fun setOnActivityTouchListener(listener: TouchListener?) {
    }

    /**
     * Removes the placed pin and all markers, then draws one marker per drugPriceMap entry only
     * when selectedIndex is within its size; for example, index 3 with 3 entries leaves the map
     * empty.
     */
    fun showMapMarkers(selectedIndex: Int) {
        clearMapMarker()
        mapController?.clear()

        val drugPriceResponse = app.drugPriceResponse

        if (selectedIndex < (drugPriceResponse?.data?.drugPriceMap?.size ?: 0)) {
            BitmapDescriptorFactory.defaultMarker(210.0f)

            app.drugPriceResponse?.data?.drugPriceMap?.forEachIndexed { index, row ->
                val bitmap: Bitmap? = when {
                    // Preferred rows take precedence over "my pharmacy" rows and are drawn without
                    // a price tint; the other two pin types are tinted with the row's priceColor.
                    ConfigManager.isPreferredRow(row) ->
                        CommonUtils.buildMapMarkerBitmap(
                            R.drawable.ic_map_pin_preferred,
                            activity,
                            null
                        )

                    row?.isMyPharmacy == true ->
                        CommonUtils.buildMapMarkerBitmap(
                            R.drawable.ic_map_pin_my_pharmacy,
                            activity,
                            row.priceColor
                        )

                    else ->
                        CommonUtils.buildMapMarkerBitmap(
                            R.drawable.ic_map_pin_green,
                            activity,
                            row?.priceColor
                        )
                }

                // Every drugPriceMap entry must carry both coordinates, because the !! here throws
                // on a null row or a missing latitude or longitude.
                val lat = row?.pharmacyLocateResult?.geoLocation?.latitude!!

                val lng = row.pharmacyLocateResult?.geoLocation?.longitude!!

                val latLng = LatLng(lat, lng)

                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.anchor(0.5f, 0.5f)

                // With pricing suppressed, markers get no title or snippet and no info window is
                // shown; otherwise the title is the formatted patient pay amount, or the "N/A"
                // string when it is missing.
                if (!ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")) {
                    markerOptions.snippet(row.priceColor)

                    markerOptions.title(
                        row.pricingInformation?.memberCost?.patientPayAmount?.let {
                            CommonUtils.formatAmount(it.toDouble())
                        }
                            ?: requireContext().getString(R.string.na_only)
                    )
                }

                if (bitmap != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }

                // Every marker is tagged with its drugPriceMap index; only the selected one opens
                // its info window and, once the map has loaded, moves the camera to zoom 14 on it.
                if (selectedIndex != index) {
                    mapController?.addMarker(markerOptions)?.setTag(index)
                } else {
                    val cameraPosition =
                        CameraPosition(latLng, 14.0f, 0.0f, 0.0f)

                    val marker = mapController?.addMarker(markerOptions)
                    if (!ConfigManager.isFeatureEnabled("SUPPRESS_PRICING") && marker != null) {
                        marker.showInfoWindow()
                    }
                    marker?.setTag(selectedIndex)

                    mapController?.setOnMapLoadedCallback(CameraMoveCallback(4, this, cameraPosition))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 1001 result counts only with RESULT_OK and non-null data; otherwise the else branch
        // checks for 3301, which does not match 1001, so nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            val deletedRxIds = data.getStringArrayListExtra("deleted_rxs")
            if (deletedRxIds != null) {
                // The current prescription counts only if it was removed while still in the cart
                val matchedRxId = deletedRxIds.firstOrNull { deletedRxId ->
                    val currentRxId = app.drugPriceResponse?.data?.currentPharmacy
                        ?.prescription?.prescriptionsResponse?.rxId
                    currentRxId.equals(deletedRxId, true) &&
                        app.drugPriceResponse?.data?.currentPharmacy
                            ?.prescription?.prescriptionsResponse?.inCart == true
                }
                // Only the in-cart flag on the cached response changes; the rows and the adapters
                // are left as they are.
                if (matchedRxId != null) {
                    app.drugPriceResponse?.data?.currentPharmacy
                        ?.prescription?.prescriptionsResponse?.inCart = false
                }
            }
        } else if (requestCode == 3301 && resultCode == Activity.RESULT_OK) {
            binding.futureBenefitsView.updateTickFromSettings()
        }
    }

    /**
     * The price line loses its compound drawables and becomes 12sp, bold and vertically centered;
     * setTextSize(float) uses sp units.
     */
    fun styleMinPriceText(widget: DpcMinPriceWidget) {
        val drawable = widget.findViewById<IxriLixTextView>(R.id.tv_price_per_day)

        drawable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        drawable.gravity = Gravity.CENTER_VERTICAL
        drawable.setTextSize(12f)
        drawable.typeface = ResourcesCompat.getFont(
            requireContext(),
            R.font.roboto_bold
        )
    }

    companion object {
        /**
         * Views without layout params get fallback params; the height spec carries the fixed
         * height only when layoutParams.height is positive, and a zero or negative height gets a
         * spec of size 0.
         */
        fun measureWrapContent(view: View) {
            val layoutParams = view.layoutParams
                ?: ViewGroup.LayoutParams(-1, -2)

            // The width spec is derived from a zero parent spec and the params' width.
            val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width)
            val heightSpec = if (layoutParams.height > 0) {
                View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824)
            } else {
                View.MeasureSpec.makeMeasureSpec(0, 0)
            }

            view.measure(widthSpec, heightSpec)
        }

        /**
         * Stores the LatLng in the summary card's tag, which clearMapMarker clears, and replaces
         * the previous pin before animating the camera to the new one; it does not show the card
         * itself.
         */
        fun placeMapMarker(fragment: LocalPriceFragment, lng: LatLng) {
            fragment.binding.summaryCard.tag = lng
            fragment.selectedMarker?.remove()

            val markerOptions = MarkerOptions()
            val longitude = lng.longitude
            markerOptions.position(LatLng(lng.latitude, longitude))
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30.0f))

            fragment.selectedMarker = fragment.mapController!!.addMarker(markerOptions)
            fragment.mapController!!.animateCamera(
                CameraUpdateFactory.newLatLng(LatLng(lng.latitude, longitude))
            )
        }

        // Each set bit of the mask hides one of the three empty-state views
        fun setSectionVisibility(
            fragment: LocalPriceFragment,
            mask: Int
        ) {
            // A clear bit yields 0, which is View.VISIBLE; for example, mask 5 hides
            // noResultWidget and the header container and shows noResultSearchWidget.
            val showTw = if ((mask and 1) == 0) 0 else null
            val showNof = if ((mask and 2) == 0) 0 else null
            val showTw2 = if ((mask and 4) == 0) 0 else null

            fragment.binding.noResultWidget.visibility =
                showTw ?: android.view.View.GONE

            fragment.binding.noResultSearchWidget.visibility =
                showNof ?: android.view.View.GONE

            fragment.binding.listAdapter.header.container.visibility =
                showTw2 ?: android.view.View.GONE
        }
    }
}
