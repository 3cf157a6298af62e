/*
 * Handles clicks on the vaccine detail screen, with each instance fixed to one action code that
 * picks a branch of the when. Branches read and change the fragment's binding, state and analytics
 * through the fragment. Those that open a dialog share the DialogUtils singleton: each creates it
 * on first use and sets its theme before showing. The branches confirm a restore, switch between
 * map and list, toggle the map anchor, open a leave-site dialog, reload prices off the main
 * thread, play the video and finish with a result; codes with no branch do nothing.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.FilterQsDs
import com.ixrilix.modules.vaccine.ui.details.VaccineDetailActivity
import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * Cases 0-2, 4, 6, 7 and 9-10 of VaccineDetailClickHandler, moved out of it unchanged (3, 5, 8, 11 and
 * the else case are back in it). Nothing creates these cases: the detail binds its own listeners for
 * them or has no view for them, and they read members the detail screen does not have, so this file
 * stays out of the build (README's list).
 */

class VaccineDetailClickHandlerUncreated(
    val fragment: VaccineDetailFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val it = fragment
        when(action) {
            0 -> {
                // The clicked view must be a ThemeTextViewWithDrawable, or this cast throws.
                val textView = view as ThemeTextViewWithDrawable
                val text = textView.text
                val restoreString = it.getString(R.string.restore)
                // The dialog opens only when the label equals the restore string; any other label
                // makes the click do nothing.
                if (text == restoreString) {
                    it.trackEvent("restore", screenName = "VACCINES (PAST RECOMMENDATIONS) - DETAILED SCREEN")
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    // The begin button is labelled cancel and gets the clicked view through its
                    // listener; the end button runs VaccineDetailDialogListener.
                    dialogUtils.showAlertDialog(
                        title = it.getString(R.string.restore),
                        message = it.getString(R.string.restore_dialog_msg),
                        beginListener = DialogClickListener2(20, it, view),
                        beginButtonText = it.getString(R.string.cancel),
                        endListener = VaccineDetailDialogListener(it, 0),
                    )
                }
            }
            1 -> {
                // The match is case-sensitive. A null fromScreen also fails it, so null is tracked
                // as the past-recommendations screen.
                if (it.fromScreen.equals("RECOMMENDED", ignoreCase = false)) {
                    it.trackEvent("viewmap_cta", screenName = "VACCINES (RECOMMENDED) - DETAILED SCREEN")
                } else
                    it.trackEvent("viewmap_cta", screenName = "VACCINES (PAST RECOMMENDATIONS) - DETAILED SCREEN")
                // The map is shown and both lists are rewound to the top before the camera moves.
                it.updateMapVisibility(View.VISIBLE)
                it.binding.locationBtnLayout.visibility = View.GONE
                it.binding.pharmacyRecyclerview.layoutManager?.scrollToPosition(0)
                it.binding.locationScrollView.layoutManager?.scrollToPosition(0)
                // getOrNull gives null for an empty or missing list, and then the camera stays
                // where it is.
                val firstItem = it.locationsAdapter?.dataHolder?.items?.getOrNull(0)
                val firstItemLocation = firstItem?.pharmacyLocateResult?.geoLocation
                // The !! below rely on this check that both coordinates are present.
                if (firstItemLocation?.latitude != null && firstItemLocation.longitude != null) {
                    it.googleMap?.moveCamera(
                        LatLng(
                            firstItemLocation.latitude!!,
                            firstItemLocation.longitude!!
                        ).toCameraUpdate()
                    )
                }
                it.showPharmacyMarkers(0, it.locationsAdapter?.dataHolder?.items)

                // An unset tag (null) is not equal to false. So the toast appears only after
                // branch 2 has set the tag to false and no drug prices came back.
                if ((it.drugPriceResponse?.data?.drugPriceList.isNullOrEmpty() && it.binding.mapAnchorButton.tag == false)
                ) {
                    CommonUtils.showToast(
                        0, it.getString(R.string.drugprice_check_no_results_found)
                    )
                }
            }
            2 -> {
                // The clicked view's tag is read but mapAnchorButton's tag is written, so the
                // toggle alternates only when that button is the clicked view. Example: tag null
                // takes the else path and sets it true with the collapse icon; the next click sets
                // it false with the expand icon.
                if (view.tag == true) {
                    it.binding.mapAnchorButton.tag = false
                    (it.activity as VaccineDetailActivity?)?.setLoadingVisible(true)
                    it.binding.locationBtnText.visibility = View.VISIBLE
                    it.binding.mapAnchorButton.setImageResource(R.drawable.ic_map_expand)
                } else {
                    it.binding.mapAnchorButton.tag = true
                    it.binding.locationBtnText.visibility = View.GONE
                    (it.activity as VaccineDetailActivity?)?.setLoadingVisible(false)
                    it.binding.mapAnchorButton.setImageResource(R.drawable.ic_map_collapse)
                    // These two views are hidden only here; the other path does not show them
                    // again.
                    it.binding.searchButton2.visibility = View.GONE
                    it.binding.userIcon.visibility = View.GONE
                }
            }
            4 -> {
                if (it.fromScreen.equals("RECOMMENDED", ignoreCase = false)) {
                    it.trackEvent("cdc_website_info", screenName = "VACCINES (RECOMMENDED) - DETAILED SCREEN")
                } else
                    it.trackEvent(
                        "cdc_website_info",
                        screenName = "VACCINES (PAST RECOMMENDATIONS) - DETAILED SCREEN"
                    )
                DrugPriceLogic.run {
                    val activity = it.activity
                    // Each !! throws if the model, its media or the link is null.
                    val link = it.vaccineModel!!.vaccineMedia!!.link!!
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showLeaveSiteDialog(
                        UrlDialogAction(
                            link,
                            2
                        ), null, activity
                    )
                }
            }
            6 -> {
                // Like branch 1, the test is case-sensitive, and null counts as past
                // recommendations.
                if (it.fromScreen == "RECOMMENDED")

                    it.trackEvent("list_view", screenName = "VACCINES (RECOMMENDED) - MAP VIEW")
                else
                    it.trackEvent("list_view", screenName = "VACCINES (PAST RECOMMENDATIONS) - MAP VIEW")

                // This reverses branch 1 without moving the camera, placing markers or showing a
                // toast.
                it.updateMapVisibility(View.GONE)
                it.binding.locationBtnLayout.visibility = View.VISIBLE
                it.binding.pharmacyRecyclerview.layoutManager?.scrollToPosition(
                    0
                )
                it.binding.locationScrollView.layoutManager?.scrollToPosition(
                    0
                )
            }
            7 -> {
                val re = it
                re.trackEvent("reload", screenName = "DRUG PRICE CHECK(LOCAL PRICE)")
                val zipcode = re.zipCode
                // A missing quantity falls back to 30.0 and a missing day supply to 30. Both are
                // read on the main thread before the coroutine starts.
                val rQs: Double = re.binding.drugPricePriceHolder.quantity?.toDouble() ?: 30.0
                val rDs: Int = re.binding.drugPricePriceHolder.daySupply?.toInt() ?: 30
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // The progress dialog is shown before the reload is launched.
                dialogUtils.showProgress(
                    tag = "vaccine-detail", addToBackStack = false
                )
                // A new scope on Dispatchers.IO runs reloadPrice off the main thread, and uncaught
                // failures go to the fragment's exceptionHandler.
                CoroutineScope(Dispatchers.IO).launch(re.exceptionHandler) {
                    re.reloadPrice(zipcode, rQs, rDs)
                }
            }
            9 -> {
                val intent = Intent(it.activity, VideoPlayerActivity::class.java)
                // The extra is null when the model or its media is missing.
                intent.putExtra("video_url", it.vaccineModel?.vaccineMedia?.video)
                intent.putExtra("fromDetail", true)
                // If the fragment has no activity, nothing starts.
                it.activity?.startActivity(intent)
            }
            10 -> it.finishWithResult(true)
        }
    }
}
