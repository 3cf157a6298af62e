/*
 * Drives the drug price search form: a drug input with debounced suggestions, a location input
 * whose tag carries coordinates, and icons for voice input, pharmacy lookup and clearing.
 * setupViews restores a cached request or the last known location, and setupListeners wires the
 * inputs. observeViewModel reacts to two view model flows: suggestion lists fill the adapter and
 * toggle the no-results view, and price events hide the loader and open the result screen. Picking
 * a suggestion stores the request on the view model before launching the price request, and the
 * event handler reads it back from there.
 */
package garteto

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Request code shared by every location permission request here; onRequestPermissionsResult only
 * handles this code.
 */
private const val REQUEST_CODE_ASK_PERMISSIONS = 100

/**
 * Screen for searching drugs and getting prices.
 */
class SearchFragment: BaseFragment<SearchBinding>() {
    val requestViewModel by viewModel<DrugPriceViewModel>()
    /**
     * Used here for the last location, its postal code and fetching a fresh location.
     */
    private val locationHelper by inject<PharmacySearchViewModel>()

    /**
     * Assigned only once the drug text changes to two or more characters, so every use checks
     * isInitialized first.
     */
    private lateinit var debounceTimer: Timer
    lateinit var suggestionAdapter: DrugNameAdapter
    /**
     * Stays null until setupViews creates it; every use goes through a safe call.
     */
    private var activityResultHandler: VoiceSearchManager? = null
    /**
     * Lets one denial or GPS dialog show, then blocks more until fetchCurrentLocation sets it back
     * to true.
     */
    private var permissionAlertPending = true

    /** True while a cached drug is written into the drug input, so the watcher fetches nothing. */
    private var suppressTextChanges = false

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // The grant is judged only from the first permission and first result of the arrays.
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS ->

                // Check if among given inputs you got Manifest.permission.ACCESS_FINE_LOCATION
                if (permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                        permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION &&
                        grantResults[0] == PERMISSION_GRANTED) {
                    // Permission granted.
                    trackEvent("current_location_permission", Bundle().apply {
                        // Only reached on a grant, so the logged flag is true here.
                        this.putBoolean("location_enabled", grantResults[0] == PERMISSION_GRANTED)
                    })
                    // The Dispatchers.IO context given to launch overrides the scope's Main
                    // dispatcher, so getLocation runs off the main thread.
                    CoroutineScope(Dispatchers.Main).launch(Dispatchers.IO) { locationHelper.getLocation() }
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && permissionAlertPending) {
                    // Location permission has been denied, show alert.
                    permissionAlertPending = false
                    // When no rationale should be shown after a denial, the denied dialog is shown
                    // once; the flag is cleared first.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.style = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showLocationDeniedDialog(context)
                }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the voice manager, which gets speech results from it.
        activityResultHandler?.onSpeechResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Cancelling drops a pending suggestion fetch so no posted task touches the input after
        // its view is gone.
        if (::debounceTimer.isInitialized) {
            debounceTimer.cancel()
        }
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_drug_price_search_form

    override fun setupViews() {
        // The reset_dpc_cache argument clears the four cached price fields on the IxriLix
        // singleton before the form reads anything.
        if (arguments?.getBoolean("reset_dpc_cache") == true) {
            with(IxriLix.getInstance()) {
                drugPrice = null
                qtyDays = null
                comparedDrugPrice = null
                drugLocationResponse = null
            }
        }
        // Create a DrugNameAdapter and assign it to the primary input.
        suggestionAdapter = DrugNameAdapter(requireContext(), ArrayList<DrugRequestModel>())
        binding.primaryInput.setAdapter(suggestionAdapter)

        // The loader stays until a price event, a suggestion list for non-empty text or an input
        // of at most one character hides it.
        binding.loadingView.visibility = View.VISIBLE
        binding.leadingIcon.visibility = View.GONE

        // Check if there is a drug and address in the cache.
        requestViewModel.drugRequestModel?.let {
            // The coordinates of the cached request go into the tag as a new GeoLocation with only
            // latitude and longitude copied.
            binding.secondaryInput.tag = if (it.geoLocation != null) {
                GeoLocation().copy(
                        latitude = it.geoLocation?.latitude,
                        longitude = it.geoLocation?.longitude
                )
            } else {
                null
            }
            val description: String = ConfigManager.formatDrugRequest(it)

            // A blank description leaves the drug input as it is.
            if (!description.isBlank()) {
                // Suppress the text watcher while the cached drug is restored.
                suppressTextChanges = true
                binding.primaryInput.setText(description)
                suppressTextChanges = false
            }
            // A cached address is written only when it is non-null.
            it.address?.let { it1 -> binding.secondaryInput.setText(it1) }
        } ?: run {
            // Without a cached request there are no coordinates, and both inputs show their prompt
            // hints.
            binding.secondaryInput.tag = null

            binding.primaryInput.hint = getString(R.string.dpc_new_enter_drug_name)
            binding.secondaryInput.hint = getString(R.string.dpc_new_enter_city)
        }

        // The voice manager must exist before setupListeners runs, or its safe call never sets the
        // primary listener.
        activityResultHandler = VoiceSearchManager(4)

        // When GPS is on, the permission is granted and a location is known, the postal code and
        // coordinates of that location fill the location input.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val currentContext = context
            if (currentContext != null &&
                    ContextCompat.checkSelfPermission(currentContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PERMISSION_GRANTED &&
                    locationHelper.lastLocation != null
            ) {
                // The tag is set after setText because the location watcher nulls the tag on every
                // text change.
                binding.secondaryInput.setText(locationHelper.getPostalCode(locationHelper.lastLocation))
                binding.secondaryInput.tag = locationHelper.lastLocation
            }
        }

        // A null query is sent as an empty name, so the first suggestion request goes out with
        // empty text.
        fetchSuggestions(null)
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // The price search's events (DrugPriceSearch): a running search leaves the loader as
            // it is; its answer or its error hides it.
            requestViewModel.requestEventsFlow.collect {
                // Null and loading events are skipped; any other event hides the loader, and only
                // AddressSuccessEvent does more.
                if (it == null || it is LoadingEvent) return@collect
                binding.loadingView.visibility = View.GONE
                if (it is AddressSuccessEvent) {
                    // A null response makes both null-or-empty checks true, so it also shows no
                    // results.
                    val response = it.data as DrugPriceResponse?

                    // An answer with no priced row counts as zero: the no-results view is shown
                    // and the search is cancelled.
                    if (response?.data?.drugPriceTable?.drugPriceRows.isNullOrEmpty() &&
                            response?.data?.mailorderDetails.isNullOrEmpty()) {
                        showNoResults()
                        requestViewModel.cancelSearch()
                        return@collect
                    }

                    // Location text: the searched request's address and coordinates, else the
                    // default placeholder text is cleared.
                    if (requestViewModel.drugRequestModel != null &&
                            requestViewModel.drugRequestModel!!.geoLocation != null) {
                        // Address first, tag second: setText fires the location watcher, which
                        // would clear coordinates set earlier.
                        binding.secondaryInput.setText(requestViewModel.drugRequestModel!!.address)
                        binding.secondaryInput.tag = GeoLocation().copy(
                                latitude = requestViewModel.drugRequestModel!!.geoLocation!!.latitude,
                                longitude = requestViewModel.drugRequestModel!!.geoLocation!!.longitude
                        )
                    } else if (binding.secondaryInput.text.toString() == getString(R.string.location_search_default)) {
                        // Only the default placeholder text is cleared; a user's typed location is
                        // kept.
                        binding.secondaryInput.setText("")
                        binding.secondaryInput.tag = null
                    }

                    // The search kept the request and the priced answer on the view model and the
                    // application before this event; the result screen reads them, and its tabs
                    // get the searched address and coordinates.
                    requireActivity().navigateTo(Screen.DRUG_PRICE_RESULT_SCREEN, clearBackStack = true, bundle = Bundle().apply {
                        // The result screen gets the searched address under ADDRESS and its
                        // coordinates under geolocation.
                        putString("ADDRESS", requestViewModel.drugRequestModel?.address)
                        putParcelable("geolocation", requestViewModel.drugRequestModel?.geoLocation)
                    })
                }
            }
        }

        lifecycleScope.launch {
            // Null suggestion lists are ignored.
            requestViewModel.autocompleteResults.collect {
                it?.let {
                    // While the input shows the cached request's trimmed name (input "x" against a
                    // name "x "), the views are left alone; the adapter is still updated below.
                    if (!(requestViewModel.drugRequestModel != null && binding.primaryInput
                                    .text.toString() == requestViewModel.drugRequestModel!!.name!!
                                    .trim())) {
                        // With text present, an empty list shows no results and a non-empty one
                        // opens the dropdown, but only while the input has focus.
                        if (binding.primaryInput.text?.isNotEmpty() == true) {
                            binding.loadingView.visibility = View.GONE
                            if (it.isEmpty()) {
                                binding.noResultView.visibility = View.VISIBLE
                            } else {
                                binding.noResultView.visibility = View.GONE
                                if (binding.primaryInput.isFocused) binding.primaryInput.showDropDown()
                            }
                        } else {
                            // For empty text only the no-results view is hidden; the loader keeps
                            // its state.
                            binding.noResultView.visibility = View.GONE
                        }
                    }
                    // The adapter gets the current text with the list, so its filter matches what
                    // is typed.
                    suggestionAdapter.updateItems(binding.primaryInput.text.toString(), it)
                }
            }
        }
    }

    /** Asks the view model for drug name suggestions; with no query the name is asked for as empty. */
    private fun fetchSuggestions(query: String?) {
        requestViewModel.fetchSuggestions(query.orEmpty())
    }

    /**
     * Called when a price answer has no rows and no mail-order details.
     */
    private fun showNoResults() {
        binding.noResultView.visibility = View.VISIBLE
        binding.noResultView.setDescription(getString(R.string.dpc_no_results))
        binding.noResultView.setSubDescription(getString(R.string.dpc_try_different_criteria))
    }

    override fun setupListeners() {
        // The clicked position indexes the adapter's items; a null drug at that position prices
        // nothing.
        binding.primaryInput.setOnItemClickListener { _, _, i, _ ->
            // The adapter's items are the drugs; getItem gives their display text.
            val drug = suggestionAdapter.items?.get(i) as DrugRequestModel?
            if (binding.secondaryInput.text.toString().trim().isEmpty() && locationHelper.lastLocation == null) {
                // With no typed location and no known location, the click asks for permission and
                // starts no search.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_ASK_PERMISSIONS)
            } else if (drug != null) {
                // The picked drug is priced around the typed location (its coordinates in the
                // tag), or around the last location when nothing is typed; the answer arrives on
                // the price events, which open the result screen.
                val typed = binding.secondaryInput.text.toString().trim()
                // Typed text wins after trimming: " 10001 " becomes "10001"; empty text falls back
                // to the last location's postal code.
                drug.address = if (typed.isNotEmpty()) typed else locationHelper.getPostalCode(locationHelper.lastLocation)
                // The elvis applies after the safe cast: tag coordinates first, else the last
                // location only when nothing is typed, else null.
                drug.geoLocation = binding.secondaryInput.tag as? GeoLocation ?: if (typed.isEmpty()) locationHelper.lastLocation else null
                // Stored before the request because the price event handler reads the address and
                // coordinates back from the view model.
                requestViewModel.setDrugRequestModel(drug)
                binding.loadingView.visibility = View.VISIBLE
                requestViewModel.launchPriceRequest(drug)
            }

            // Runs after every click, including one that only asked for permission.
            binding.secondaryInput.clearFocus()
        }

        // Done hides the keyboard and consumes the action; any other action returns false and gets
        // the default handling.
        binding.secondaryInput.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.hideKeyboard()
                return@OnEditorActionListener true
            }
            false
        })

        binding.endIcon.setOnClickListener { requestViewModel.cancelSearch() }

        binding.leadingIcon.setOnClickListener {
            trackEvent("go_to_location_findpharmacy")
            // The cached quantity of days is cleared on every tap, even when no navigation
            // follows.
            IxriLix.instance!!.qtyDays = null

            // Only guests or users with a trusted doctor reach the pharmacy screen; others only
            // get the event and the cleared field.
            if (IxriLix.instance!!.isGuestUser || IxriLix.instance!!.hasTrustedDoctor()) {
                requireActivity().navigateTo(Screen.FIND_PHARMACY_SCREEN, clearBackStack = false, bundle = Bundle().apply {
                    putBoolean("dpc2", true)
                })
            }
        }

        // Each change cancels the pending fetch, so typing "ab" then "abc" within 3000 ms fetches
        // only "abc", 3000 ms after the last change.
        binding.primaryInput.addTextChangedListener(SimpleTextWatcher(
                onAfterTextChanged = { editable->
                    if (::debounceTimer.isInitialized) {
                        debounceTimer.cancel()
                    }
                    binding.noResultView.visibility = View.GONE

                    if (requestViewModel.drugRequestModel == null ||
                            binding.primaryInput.text.toString().trim() !=
                            requestViewModel.drugRequestModel?.name?.trim().orEmpty()
                    ) {
                        if (editable?.length.orZero() > 1) {
                            if (!suppressTextChanges) {
                                // A new Timer each time because a cancelled java.util.Timer cannot
                                // schedule again.
                                debounceTimer = Timer()
                                // The task runs on the Timer's own background thread, not the main
                                // thread.
                                debounceTimer.schedule(object : TimerTask() {
                                    override fun run() {
                                        // Hands over to the main thread, which reads the text as
                                        // it is then.
                                        binding.primaryInput.post {
                                            fetchSuggestions(binding.primaryInput.text.toString().trim())
                                        }
                                    }
                                }, 3000)
                            }
                        } else {
                            // Zero or one character hides the loader without fetching anything.
                            binding.loadingView.visibility = View.GONE
                        }
                    }
                }))
        binding.primaryInput.setOnTouchListener { _, event ->
            when (event.action) {
                // Opens the suggestions on every finger lift; returning false keeps the input's
                // normal touch handling, such as focus and cursor.
                MotionEvent.ACTION_UP -> binding.primaryInput.showDropDown()
            }
            false
        }
        binding.startIcon.setOnClickListener {
            trackEvent("dp2_voice_search_click")
            // Without microphone access, the rationale dialog or an audio permission request comes
            // instead of voice input.
            if (requireContext().isMicrophoneAccessGranted()) {
                activityResultHandler?.start(this)
            } else {
                if (requireContext().shouldShowAudioRecorderPermissionRationale()) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.style = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAudioRecordPermissionRationaleDialog(requireContext())
                } else {
                    // The request uses the voice manager's own request code.
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), VoiceSearchManager.REQUEST_CODE_AUDIO_PERMISSION)
                }
            }
        }
        binding.trailingIcon.setOnClickListener { clearSearchInput() }

        // Any change to the location text, programmatic ones included, drops its coordinates, so
        // typed text is priced without stale coordinates.
        binding.secondaryInput.addTextChangedListener(SimpleTextWatcher(onAfterTextChanged = {
            binding.secondaryInput.tag = null
        }))


        // Tapping the loader starts the current-location flow.
        binding.loadingView.setOnClickListener { fetchCurrentLocation() }

        // Spoken text goes through the drug text watcher like typing, so it also triggers a
        // debounced suggestion fetch.
        activityResultHandler?.primary = VoiceSearchListener { spokenText: String ->
            binding.primaryInput.setText(spokenText)
        }
    }

    /**
     * Clears the drug input and hides the no-results view.
     */
    private fun clearSearchInput() {
        // Empty text also makes the watcher hide the loader.
        binding.primaryInput.setText("")
        binding.primaryInput.tag = null
        binding.noResultView.visibility = View.GONE
    }

    private fun fetchCurrentLocation() {
        // Session state on the singleton is cleared before any location path runs.
        IxriLix.getInstance().clearSessionState()
        // Each tap allows one location-denied or GPS-disabled dialog again.
        permissionAlertPending = true

        // With GPS on, a granted permission fetches a location off the main thread; otherwise the
        // permission is requested.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val currentContext = context
            if (currentContext != null &&
                    ContextCompat.checkSelfPermission(currentContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PERMISSION_GRANTED) {
                CoroutineScope(Dispatchers.Main).launch(Dispatchers.IO) { locationHelper.getLocation() }
                return
            }
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_ASK_PERMISSIONS)
            return
        }

        // With GPS off, a granted permission leads to a settings dialog shown once per tap;
        // without the permission the denied dialog follows.
        val currentContext = context
        if (currentContext != null &&
                ContextCompat.checkSelfPermission(currentContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PERMISSION_GRANTED) {
            // GPS is off although the permission is granted: offer to open the location settings.
            if (permissionAlertPending) {
                permissionAlertPending = false
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.style = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                        message = getString(R.string.gps_disabled),
                        positiveButton = getString(R.string.yes),
                        positiveListener = { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                        negativeButton = getString(R.string.no),
                        negativeListener = { dialog, _ -> dialog.dismiss() }
                )
            }
            return
        }

        // This denied dialog, unlike the others, does not check permissionAlertPending, so it
        // shows on every such tap.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.style = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showLocationDeniedDialog(context)
    }
}
