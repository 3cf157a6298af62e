package garteto

import android.view.View
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel

/**
 * The click of a row that carries its position; kind 2 (the only kind created) is a payment card
 * row of the selection list adapter (mode 1): it opens that card's update through the adapter's
 * listener, the account's payment tab.
 */
class PositionClickListener(private val adapter: SelectionListAdapter, private val position: Int, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        (adapter.listener as CardPaymentTarget).handleAction("update_card", (adapter.items as List<*>)[position] as PaymentMethodsModel)
    }
}
