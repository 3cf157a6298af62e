/*
 * Dispatches row and navigation callbacks by a fixed case index: index 1 records or reschedules a
 * medicine chest dose, index 2 removes a cart item or shows a confirmation dialog first, and every
 * other index opens the home screen. Each branch casts the untyped receiver and arguments to the
 * types its caller passes, so a mismatched index or argument list fails with a ClassCastException.
 * Every branch returns Unit.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity

/** Runs one of several four-argument callbacks on [receiver], selected by [caseIndex]. Kind 1 is a
 * medicine chest calendar row's Take (the adapter's itemActionListener, which MedicineChestFragment sets); kind 2 is a
 * cart row's remove tap (CartResultHandler2's adapter). Kind 0, a library copy, lives in
 * ActionFunctionLibraryCopies, out of the build. */
class ActionFunction(private val caseIndex: Int, private val receiver: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only 1 and 2 are matched explicitly, so any other value, including negatives, reaches
        // the home-screen branch.
        when (caseIndex) {
            1 -> {
                // Handles a dose action from the medicine chest list.
                val fragment = receiver as MedicineChestFragment
                // In this branch p1 selects the late-taken flow, p2 carries the dose row, p3 marks
                // a skip and p4 is not read.
                val isLate = p1 as Boolean
                val data = p2 as MCDrugInfoData
                val isSkipped = p3 as Boolean
                // A skip records the status with the final flag true and leaves selectedDrug and
                // the refill flag untouched.
                if (isSkipped) {
                    fragment.viewModel.updateDoseStatus(false, data, data.timeSchdule, data.unitsSchdeule, true)
                } else {
                    fragment.selectedDrug = data
                    val unitsSchdeule = data.unitsSchdeule
                    val units = if (unitsSchdeule != null) {
                        if (unitsSchdeule == "0.5") 0.5 else unitsSchdeule.toDouble()
                    } else {
                        0.0
                    }
                    // Refill is due only with the reminder active and refillLeft either exactly
                    // 1.0 or nonzero and at most the scheduled units. For example, refillLeft 2.0
                    // with units 2.0 is due, 3.0 with units 2.0 is not, and 0.0 is never due.
                    var refillDue = true
                    if (data.refillReminderActive == 1) {
                        if (data.refillLeft != 1.0) {
                            if (data.refillLeft != 0.0) {
                                val refillLeft = data.refillLeft!!
                                if (!(refillLeft <= units)) {
                                    refillDue = false
                                }
                            } else {
                                refillDue = false
                            }
                        }
                    } else {
                        refillDue = false
                    }
                    // Set before branching, so the flag is already stored when either the late
                    // screen or the status update runs.
                    fragment.isRefillDue = refillDue
                    if (isLate) {
                        val intent = Intent(fragment.context, MCTakenLateActivity::class.java)
                        intent.putExtra("from_screen", "medicine_chest")
                        // This clears the list on the same object held in selectedDrug, so the
                        // fragment sees the emptied list too.
                        data.unitsTime = ArrayList()
                        intent.putExtra("medicine_chest", data)
                        // Android delivers the late screen's result to this fragment with request
                        // code 1009.
                        fragment.startActivityForResult(intent, 1009)
                    } else {
                        // An on-time take uses the same call as a skip, with the final flag false.
                        fragment.viewModel.updateDoseStatus(false, data, data.timeSchdule, data.unitsSchdeule, false)
                    }
                }
                return Unit
            }
            2 -> {
                // Removes a cart item directly or asks for confirmation first.
                val activity = receiver as CartActivity
                // p1 is the row's checked state, p2 the display name, p3 the id used for removal
                // and p4 whether removal skips the dialog.
                val isChecked = p1 as Boolean
                val drugName = p2 as String
                val drugId = p3 as String
                val confirmed = p4 as Boolean
                if (confirmed) {
                    activity.cartSummaryViewModel.removeItem(drugId)
                } else {
                    // These keys feed both the alert type lookup and the alert text built from the
                    // same bundle.
                    val bundle = Bundle()
                    bundle.putBoolean("remove_drug", true)
                    bundle.putBoolean("is_checked", isChecked)
                    bundle.putString("drug_name", drugName)
                    val refillViewModel = activity.refillViewModel
                    // resolveCaseIndex must return a valid ChannelType ordinal, or indexing entries
                    // throws.
                    val alertType = ChannelType.entries[AutoRefillViewModel.resolveCaseIndex(bundle)]
                    val alertData = refillViewModel.buildAlertData(activity, alertType, bundle)
                    val subtitle = alertData.subtitle
                    // The subtitle holds both button labels separated by "-".
                    val buttons = if (subtitle != null) {
                        // For a subtitle "A-B", buttons[1] is "B" and is passed before the action,
                        // and buttons[0] is "A" and is passed after it.
                        subtitle.split("-").toTypedArray()
                    } else {
                        null
                    }
                    // The dialog helper is created once and reused, and its theme is set again
                    // before every dialog.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(
                        alertData.title,
                        alertData.message,
                        buttons?.get(1),
                        RequestNewPrescriptionAction(0, activity, drugId, drugName),
                        buttons?.get(0)
                    )
                }
                return Unit
            }
            else -> {
                // Navigation destination that opens the home screen.
                val onNavigate = receiver as Function0<*>
                // Here p3 is the current Composer, and the Context is read from the composition's
                // LocalContext before the callback runs.
                val context = (p3 as Composer).consume(LocalContext)
                context.startActivity(Intent(context, HomeActivity::class.java))
                onNavigate.invoke()
                return Unit
            }
        }
    }
}
