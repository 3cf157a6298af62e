package garteto

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.ixrilix.modules.cart.ui.activities.CartActivity

/**
 * The "Add to cart" button of the "Request New Prescription" dialog a prescription row opens when
 * its refill is not eligible: the prescription goes to the cart as the row's own add-to-cart does.
 * kind 1 is MyPrescriptionFragment's dialog, kind 2 the prescription list's; the fragment is
 * handed on as the cart step's fragment. Kind 0 is the cart's remove dialog's "Remove" button
 * (ActionFunction kind 2): target is the cart screen and the third value the row's rxId, which
 * the cart summary view model deletes.
 */
class RequestNewPrescriptionAction(
    private val kind: Int,
    private val target: Any?,
    private val fragment: Any?,
    private val prescription: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as CartActivity).getCartSummaryViewModel().removeItem(fragment as String?)
            1 -> (target as MyPrescriptionFragment).addPrescriptionToCart(
                fragment as MyPrescriptionFragment, prescription as Prescription2
            )
            2 -> (target as PrescriptionListFragment).addToCart(fragment as Fragment, prescription as Prescription2)
            else -> throw IllegalStateException("RequestNewPrescriptionAction kind $kind is created by no code")
        }
    }
}
