/*
 * Holds a pharmacy search screen whose zip field is filled from the "zipcode" argument in
 * setupViews, or from the view model's stored location once fine-location permission is granted. A
 * denied request with no rationale shows a location-denied dialog only while
 * permissionDialogPending is true, and showing it clears the flag. An OK result for request 205 is
 * copied into the hosting activity's result before that activity finishes.
 */
package garteto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.ui.savings.changepharmacy.CPResultActivity
import com.ixrilix.utils.dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class ZipSearchFragment : BaseFragment<ChangePharmacyBinding>() {
  /**
   * The denial branch shows its dialog only when this is true, then resets it, so each setting
   * yields at most one dialog.
   */
  var permissionDialogPending: Boolean = false

  /**
   * Set to true when a stored location fills the zip field.
   */
  @JvmField var searchStarted: Boolean = false

  val viewModel: PharmacySearchViewModel by inject()

  override fun getLayoutId(): Int = R.layout.cp_seach_fragment

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // An interrupted permission request delivers empty arrays
    if (requestCode == 100 && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
      // Only the first entry of request 100 is checked; a grant fetches location, and anything
      // else falls to the denial check.
      if (permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults[0] ==
          PackageManager.PERMISSION_GRANTED) {
        // The location fetch runs on a background dispatcher and is awaited, so
        // onLocationPermissionGranted runs on the main thread after it finishes.
        CoroutineScope(Dispatchers.Main).launch {
          withContext(Dispatchers.Default) { viewModel.getLocation() }
          onLocationPermissionGranted()
        }
      } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
          permissionDialogPending) {
        // Android returns false from shouldShowRequestPermissionRationale after the user chooses
        // not to be asked again, so the dialog explains the denial instead of re-prompting.
        permissionDialogPending = false
        // Creates the shared instance on first use; the theme is set before the dialog is shown.
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showLocationDeniedDialog(context)
      }
    }
  }

  /**
   * The zip field shows the stored location's postal code, and the next search sends that location
   * (searchStarted). Nothing changes while no location is stored.
   */
  fun onLocationPermissionGranted() {
    // Returns without changing the field or searchStarted when no location is stored.
    val location = viewModel.lastLocation ?: return
    binding.edtZipcode.setText(viewModel.getPostalCode(location))
    searchStarted = true
  }

  override fun loadData() {
    // No op
  }

  override fun setupViews() {
    var zipcode: String? = null
    zipcode = arguments?.getString("zipcode")

    if (zipcode != null) {
      binding.edtZipcode.setText(zipcode)
      // Puts the cursor after the text, so "12345" selects position 5.
      binding.edtZipcode.setSelection(zipcode.length)
    }
  }

  override fun setupListeners() {
    // Kind 0 of each: the zip watcher clears the search field on delete, the editor action
    // starts the pharmacy search.
    binding.edtZipcode.addTextChangedListener(CardNumberTextWatcher(0, this))
    binding.edtDrugName.setOnEditorActionListener(SearchEditorActionListener(0, this))
    // Closes the activity without setting a result.
    binding.IVDrugSearchCancel.setOnClickListener { activity?.finish() }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Other request codes or results are ignored after super runs.
    if (resultCode == Activity.RESULT_OK && requestCode == 205) {
      val intent: Intent = Intent()
      val bundle: Bundle = Bundle()
      // Null data still yields all three keys, each with a null value.
      bundle.putParcelable("pharmacy_locator_details", if (data !== null) data.getParcelableExtra<Parcelable>("pharmacy_locator_details") else null)
      bundle.putString("zipcode", if (data !== null) data.getStringExtra("zipcode") else null)
      bundle.putString("from", if (data !== null) data.getStringExtra("from") else null)
      intent.putExtras(bundle)
      var activity: Activity? = this.activity
      if (activity != null) {
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
      }

      activity = this.activity
      if (activity != null) {
        activity.finish()
      }
    }
  }
}
