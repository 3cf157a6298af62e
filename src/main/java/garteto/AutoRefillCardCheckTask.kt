/*
 * Checks off the main thread whether a payment card can be used for a refill selection, then
 * either updates auto-refill directly or opens a confirmation screen. The constructor shows a
 * progress dialog under the key "PaymentCard" on the shared DialogUtils instance. doInBackground
 * blocks on the cart repository's suspend calls to work out a Boolean. onPostExecute hides that
 * same dialog and packs the selection's prescription flags into a Bundle. The view model maps that
 * Bundle to a scenario, which picks the next step.
 */
package garteto

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException

class AutoRefillCardCheckTask(
    private val selection: RefillSelection,
    private val scope: RefillCoroutineScope,
    private val cartRepo: CartRepository
) : AsyncTask<Void?, Void?, Any?>() {

    /**
     * Runs at construction, so the progress dialog is already visible before the task is executed.
     */
    init {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showProgress("PaymentCard", null, null, false)
    }

    /**
     * Yields false when there is no user detail, when the cart is empty, or on IOException.
     * Otherwise the first cart item's card is checked only when the action label is IN_CART, and
     * any other label gives true. Example: a user with one cart item whose label is not IN_CART
     * gives true.
     */
    override fun doInBackground(vararg params: Void?): Any? {
        // Gives the worker thread a Looper before the repository calls run, and only if it does
        // not already have one.
        if (Looper.myLooper() == null) { Looper.prepare() }
        val result = BooleanBox()
        try {
            // runBlocking holds the worker thread until the suspend calls finish, so result is
            // filled in before it is returned.
            runBlocking {
                val dbCard = cartRepo.getDbCard()
                val userDetail = dbCard.getUserDetail()
                val savedCard = if (userDetail != null) {
                    val cartDetail = dbCard.getCartDetail()
                    val firstOrNull = cartDetail.firstOrNull()
                    if (firstOrNull != null) {
                        val cpTXActionLabel =
                            RefillStatusUtils.getCPTXActionLabel(dbCard.getUserDetail())
                        if (cpTXActionLabel == StatusType.IN_CART) {
                            cartRepo.checkCreditCardAvailable(firstOrNull)
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                result.value = savedCard
            }
        } catch (exception: IOException) {
            result.value = false
        }

        return result.value
    }

    override fun onPostExecute(result: Any?) {
        val cardAvailable = result as Boolean
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        // Uses the same "PaymentCard" key as the constructor, so the dialog it showed is the one
        // hidden.
        dialogUtils.hideProgress("PaymentCard")

        selection.apply {
            val fragment = fragment
            val isChecked = checked
            val viewModel = fragment.getAutoRefillViewModel()
            val data = Bundle()
            data.putBoolean("auto_refill_server_status", prescription?.manageAutoRefill?.enabled == true)
            data.putBoolean("is_checked", isChecked)
            data.putBoolean("is_card_available", cardAvailable)
            data.putBoolean("is_drug_eligible", isFillBlocked(prescription, false))
            data.putBoolean("drug", getRefillActionLabel(prescription, false) == "IN CART")
            data.putParcelable("manage_auto_refill", prescription?.manageAutoRefill)
            // The returned index is used straight into AutoRefillScenario.values(), so an index
            // outside that range throws here.
            val position = viewModel.getCaseIndex(data)
            val autoRefillScenario = AutoRefillScenario.values()[position]
            // Ordinals 14 and 15 update the drug refill through the view model and report back to
            // the fragment. Every other scenario opens the confirmation activity with request code
            // 102.
            when (autoRefillScenario.ordinal) {
                14,
                15 -> viewModel.updateDrugRefill(prescription?.prescriptionNumber, isChecked, null) { position, isChecked -> fragment.onSuccessDrugRefill(position, isChecked) }
                else -> { 
                    var cancelIntent = Intent(fragment.requireContext(), AutoRefillConfirmationActivity::class.java)
                    // Extra keys are added only on this branch, after getCaseIndex has already
                    // read the Bundle, so they never affect the scenario choice.
                    data.putInt("scenario", position)
                    data.putInt("position", selection.position)
                    data.putParcelable("auto_refill_prescriptions", prescription)
                    data.putString("drug_name", prescription?.drugName)
                    cancelIntent.putExtras(data)
                    fragment.startActivityForResult(cancelIntent, 102)
                }
            }
        }
    }
}
