package garteto

import android.content.DialogInterface
import android.content.Intent
import com.ixrilix.modules.makepayment.views.MakePaymentActivity

/**
 * The balance-due dialog's pay-now button on the prescriptions tab: opens the payment screen with
 * the balance (as the checkout's pay-now does), for request 5001, whose result makes the tab
 * check the balance again.
 */
class PayNowClickListener(private val fragment: MyPrescriptionFragment, private val balance: Double) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(fragment.requireContext(), MakePaymentActivity::class.java)
        intent.putExtra("PAY_BALANCE_VALUE", balance)
        fragment.startActivityForResult(intent, 5001)
    }
}
