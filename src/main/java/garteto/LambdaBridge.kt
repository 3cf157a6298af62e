/*
 * Lets several screens share one two-argument callback type. The screen object is fixed at
 * construction as target, and each invoke supplies the event's two values. Every branch that
 * finishes, including the early permission exit, returns VoidResult.INSTANCE. Branches act only
 * through target's own members or static helpers and keep no state of their own.
 */
package garteto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.view.EOBActivity
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity

/**
 * One Function2 callback that switches on kind. Each kind casts target, p1 and p2 to its own types, so a
 * mismatched argument throws ClassCastException. Kinds that were renamed library internals live in
 * LambdaBridgeLibraryCopies, out of the build.
 */
class LambdaBridge(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : AutoRefillCallBack {

    /**
     * The first argument is dropped, so this behaves exactly like the primary constructor.
     */
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * activity is not stored. The result is always kind 14 with callback as target, so invoke runs
     * the login branch.
     */
    constructor(activity: LaunchComposeActivity, callback: NavigationController) : this(14, callback)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {

            1 -> {
                val __this0 = target as PharmacyListFragment
                val pharmacy = p1 as PharmacyLocateResult
                val currentPosition = p2 as Int

                var zipcode: String? = null
                // Only the exact source "LOCAL PHARMACIES" logs the retail event; null or any
                // other source logs the mail-order event.
                if (__this0.fromSource != null && __this0.fromSource == "LOCAL PHARMACIES") {
                    __this0.trackEvent("my_savings_retail_pharamcy_selected", null,
                        "DPC(MY SAVINGS) - RETAIL PHARMACY")
                } else {
                    __this0.trackEvent("my_savings_mail_order_selected", null,
                        "DPC(MY SAVINGS) - MAIL ORDER")
                }
                val activity = __this0.activity
                // Skipped when the fragment has no activity. The result carries the pharmacy, the
                // source and the "zipcode" argument, which is null when absent.
                activity?.run {
                    val returnIntent = Intent()
                    returnIntent.putExtra("pharmacy_locator_details", pharmacy)
                    returnIntent.putExtra("from", __this0.fromSource)
                    zipcode = __this0.arguments?.getString("zipcode")
                    returnIntent.putExtra("zipcode", zipcode)
                    setResult(Activity.RESULT_OK, returnIntent)
                }
                // The result is set first so the calling screen receives it when this activity
                // finishes.
                __this0.activity?.finish()
                VoidResult.INSTANCE
            }
            11 -> {
                // DrugInteractionInfoFragment hands this kind to its selected-drug adapter.
                val __this0 = target as DrugInteractionInfoFragment
                val prescription = p1
                val position = p2 as Int

                // Throws if position is outside selectedDrugs.
                DrugInteractionInfoFragment.selectedDrugs.removeAt(position)
                __this0.updateCompareEnabled()
                VoidResult.INSTANCE
            }
            12 -> {
                val __this0 = target as EOBActivity
                val clarityId = p1 as ClarityId
                val fileId = p2 as String

                __this0.trackEvent("eob_letter", null, "DOCUMENTS")
                // Below Android 10 both storage permissions must be held. If either is missing,
                // both are requested with code 102, and the download is not started in this call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    for (perm in arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (ContextCompat.checkSelfPermission(__this0, perm) != PackageManager.PERMISSION_GRANTED) {
                            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            for (p in permissions)
                                if (ContextCompat.checkSelfPermission(__this0, p) != PackageManager.PERMISSION_GRANTED) {
                                    __this0.requestPermissions(permissions, 102)
                                    break
                                }
                            // This returns from invoke itself, so the launch below is skipped. The
                            // event must fire again after permission is granted.
                            return VoidResult.INSTANCE
                        }
                    }
                }
                val viewModel = __this0.viewModel
                // The download work starts in the scope obtained for this view model, carrying
                // clarityId and fileId.
                CoroutineLauncher.launch(
                    ViewModelScope.get(viewModel),
                    null,
                    null,
                    ViewModelJob(viewModel, clarityId, fileId, null, 21),
                    3,
                )
                VoidResult.INSTANCE
            }
            14 -> {
                val __this0 = target as NavigationController
                val userName = p1 as String
                val password = p2 as String

                // The controller is handed to the static login together with the credentials.
                LaunchComposeActivity.performLogin(userName, password, __this0)
                VoidResult.INSTANCE
            }
            17 -> {
                val __this0 = target as MCFrequencyField
                val count = p1 as String
                val frequencyTimeMultiple = p2 as String

                // count must be a decimal integer string or toInt throws NumberFormatException.
                // Both values are set before the text is refreshed, e.g. "2" and "weeks".
                __this0.everyInterval = count.toInt()
                __this0.intervalUnit = frequencyTimeMultiple
                __this0.updateIntervalText()
                VoidResult.INSTANCE
            }
            21 -> {
                val __this0 = target as PrescriptionDetailActivity
                val isPaymentVerified = p1 as Boolean
                val text = p2 as String

                // A verified payment goes on to the screen's refill request; otherwise the
                // prescription named by text is picked from the prescriptions the app keeps.
                if (isPaymentVerified) {
                    __this0.requestRefill(__this0)
                } else {
                    __this0.selectPrescription(text, RefillStatusUtils.toPrescriptionList(AppContext.getInstance().cachedList))
                }
                VoidResult.INSTANCE
            }
            // The other kinds were library internals (LambdaBridgeLibraryCopies); no caller makes them.
            else -> throw IllegalArgumentException("No LambdaBridge kind $kind")
        }
    }
}
