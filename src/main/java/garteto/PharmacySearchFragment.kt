/*
 * Lets the user search for pharmacies by name near a city, state or zip code, opening the pharmacy
 * locator list with the entered values. setupViews fills the fields from the fragment's arguments,
 * or from the last stored location, and sets the location icon to match whether location is on.
 * setupListeners wires the city field's Go, a watcher that clears the pharmacy name while a zip is
 * typed, the pharmacy field's Done and the location icon. The location permission result fetches
 * the current location when granted, or offers the settings dialog once after a permanent denial.
 */
package garteto

import android.Manifest
import android.os.Bundle
import android.content.pm.PackageManager
import android.text.Editable
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.text.isDigitsOnly
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.internal.TextWatcherAdapter
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PharmacySearchFragment : BaseFragment<PharmacySearchBinding>() {
    val searchViewModel: GeoLocationStore by inject()
    val locationState: LocationViewModel by sharedViewModel()
    /**
     * This flag must be true for the denied-permission dialog to show. Showing the dialog sets it
     * back to false, so the dialog appears once each time the flag is set.
     */
    var shouldShowPermissionDialog: Boolean = false
    var wasManualSearch: Boolean = false
    var manualSearchLocation: String? = null
    /** The location store under the name the city field's Go (SearchEditorActionListener kind 3) reads. */
    val viewModel: GeoLocationStore get() = searchViewModel

    override fun getLayoutId(): Int = R.layout.pharmacy_search_fragment

    override fun setupViews() {
        trackScreen("PHARMACY LOCATOR SEARCH")
        binding.etCity.hint = getString(R.string.enter_city_state_or_zip_code)

        if (arguments?.getBoolean(IS_TRANSFER_A_PRESCRIPTION_SEARCH) == true) {
            binding.etPharmacy.hint = getString(R.string.enter_pharmacy_name)
        }
        manualSearchLocation = arguments?.getString(MANUAL_SEARCH_LOCATION_KEY)

        // With no arguments this falls back to false, so the stored location is used.
        wasManualSearch = arguments?.getBoolean(MANUALLY_SEARCHED_KEY, false) ?: false
        binding.etPharmacy.setText(arguments?.getString(PHARMACY_NAME_KEY))
        // A manual location from the arguments wins over the last stored location. If that manual
        // value is null, the city field is left empty.
        if (wasManualSearch) {
            manualSearchLocation?.let { binding.etCity.setText(it) }
        } else if (searchViewModel.getLastLocation() != null) {
            binding.etCity.setText(searchViewModel.getPostalCode(searchViewModel.getLastLocation()))
        }

        // The location icon shows whether location is on when the view is built. A granted
        // permission switches it to active.
        if (locationState.isLocationEnabled()) {
            binding.ivLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gps, 0, 0, 0)
        } else {
            binding.ivLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gps_inactive, 0, 0, 0)
        }
    }

    override fun observeViewModel() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            LOCATION_REQUEST_CODE -> {
                // An empty result array means the permission request was interrupted, so nothing
                // changes.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The location is fetched on the IO dispatcher in the view's lifecycle
                        // scope, so the fetch is cancelled if the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            locationState.getCurrentLocation()
                        }
                        binding.ivLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gps, 0, 0, 0)
                        // onResume is called directly to run the resume steps again now that
                        // location is allowed.
                        onResume()
                    } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && shouldShowPermissionDialog) {
                        shouldShowPermissionDialog = false
                        // Lazily create the shared dialog helper before showing the settings dialog
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        // The style is set before the dialog is shown.
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.showLocationDeniedDialog(context)
                    }
                }
            }

        }
    }


    override fun setupListeners() {
        binding.etCity.setOnEditorActionListener(SearchEditorActionListener(3, this))
        binding.etCity.addTextChangedListener(object : TextWatcherAdapter() {

            override fun afterTextChanged(s: Editable) {
                // While the city text is all digits, each edit clears the pharmacy name. At the
                // fifth digit (count above 4, e.g. "12345") the watcher removes itself. Text with
                // any non-digit removes it at once, and it is never added again.
                if (binding.etCity.text.toString().trim().isDigitsOnly()) {
                    if (binding.etCity.text.toString().count() > 4)
                        binding.etCity.removeTextChangedListener(this)
                    binding.etPharmacy.text = null

                } else {
                    binding.etCity.removeTextChangedListener(this)
                }
            }
        })


        binding.etPharmacy.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DrugInteractionInfoActivity.hideKeyboard(requireActivity())
                // With an empty name the Done action is still consumed, but nothing opens.
                if (binding.etPharmacy.text.toString().isNotEmpty()) {
                    // The results by name are the pharmacy locator's list, opened with the name
                    // the way the locator opens this search page.
                    val resultFragment = PharmacyLocatorFragment()
                    // The name is stored under both PHARMACY_NAME_KEY and "pharmacy_name", so both
                    // readers find it.
                    resultFragment.arguments = Bundle().apply {
                        putString(PHARMACY_NAME_KEY, binding.etPharmacy.text.toString())
                        // The transfer search reads the name and place under these keys (LoadPharmacyCoroutine).
                        putString("pharmacy_name", binding.etPharmacy.text.toString())
                        putString("pharmacy_location", binding.etCity.text.toString().trim())
                        putBoolean(IS_TRANSFER_A_PRESCRIPTION_SEARCH, arguments?.getBoolean(IS_TRANSFER_A_PRESCRIPTION_SEARCH) == true)
                        // Searched near the typed place (else the last one searched), as the city
                        // field's Go opens the locator.
                        putString(MANUAL_SEARCH_LOCATION_KEY, binding.etCity.text.toString().trim())
                        // A non-blank city marks the search as manual. For example, "Austin" gives
                        // true, while "  " gives false and an empty location.
                        putBoolean(MANUALLY_SEARCHED_KEY, binding.etCity.text.toString().isNotBlank())
                        putString("navigatePage", "PharmacySearch")
                    }
                    // The search page goes on the back stack, so Back returns to it from the
                    // results.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.home_frag_container, resultFragment, PharmacyLocatorFragment::class.java.name)
                        .addToBackStack(null)
                        .commit()
                }
                return@OnEditorActionListener true
            }

            false
        })



        binding.ivLocation.setOnClickListener {
            locationState.apply {
                // The icon fetches the location on the click's thread, unlike the IO launch after
                // a granted permission.
                getCurrentLocation()
            }
        }
    }


}


/**
 * onRequestPermissionsResult acts only on results that carry this request code.
 */
private const val LOCATION_REQUEST_CODE = 100
/**
 * These argument keys are shared by this page and the pharmacy locator it opens.
 */
const val IS_TRANSFER_A_PRESCRIPTION_SEARCH = "is_transfer_a_prescription_search"
const val MANUAL_SEARCH_LOCATION_KEY = "manualSearchLocation"
const val PHARMACY_NAME_KEY = "pharmacyName"
const val MANUALLY_SEARCHED_KEY = "manuallySearched"
