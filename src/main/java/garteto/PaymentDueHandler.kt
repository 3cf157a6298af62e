/*
 * Reacts to a balance due. Unless silent, it shows an alert with the formatted amount and pay-now
 * and cancel buttons. It then reports PAYMENT_DUE to the event handler in every case.
 */
package garteto

import android.content.Context
import com.ixrilix.cpp.R
import java.util.Locale

class PaymentDueHandler(private val paymentEventHandler: Function1<BlockedEvent, Unit?>,
                        private val silent: Boolean,
                        private val context: Context,
                        private val payNowHandler: CheckoutValidationHelper) : Function3<Double, Int?, Int?, Unit?> {

    override operator fun invoke(amount: Double, agingDays: Int?, maxAgingDays: Int?) {
        if (!silent) {
            // A null day count counts as 0. For example, agingDays 45 with maxAgingDays 30 picks
            // the aging-range text, which shows 30. Equal values pick the general text.
            val message = if ((agingDays ?: 0) > (maxAgingDays ?: 0)) {
                // Locale.US fixes how the format arguments are rendered, whatever the device
                // locale.
                String.format(Locale.US, context.getString(R.string.balance_due_error_aging_days_range_by_patient),
                    amount.formatCurrency(), maxAgingDays, "(555) 010\u20130199 (TTY dial 711)")
            } else {
                String.format(Locale.US, context.getString(R.string.balance_due_error),
                    amount.formatCurrency(), "(555) 010\u20130199 (TTY dial 711)")
            }
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            dialogUtils.showAlertDialog(message = message,
                positiveButton = context.getString(R.string.pay_now), positiveListener = MakePaymentClickListener(payNowHandler,  amount, context),
                negativeButton = context.getString(R.string.cancel), negativeListener = DialogClickListener3(19))
        }
        // Runs even when silent, so the caller learns of the block either way.
        paymentEventHandler(BlockedEvent.PAYMENT_DUE)
    }
}
