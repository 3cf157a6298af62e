/*
 * Dialog button handler that starts MakePaymentActivity for a result with request code 3. It
 * passes the balance and an incomplete-profile flow marker, and context must be an Activity or the
 * cast throws.
 */
package garteto

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.ixrilix.modules.makepayment.views.MakePaymentActivity

class MakePaymentClickListener(val owner: CheckoutValidationHelper, val balance: kotlin.Double, val context: Context) : DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: kotlin.Int) {
        (context as Activity).startActivityForResult(Intent(context, MakePaymentActivity::class.java).apply {
            putExtra("PAY_BALANCE_VALUE", balance)
            putExtra("screen_navigation_flow", "flow_incomplete_profile")
        }, 3)
    }
}
