package garteto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceCTA
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget

/**
 * The drug price at one pharmacy (DpcOverviewActivity's fragment): the row at the POSITION
 * argument of the price result the price screens share, a mail-order row when "from" is
 * IS_MAILORDER, shown in a DpcItemWidget under the searched address (ADDRESS), with the row's
 * call to action (drug_price_cta). The activity reads the response and the two flags when it
 * closes.
 */
class DpcDrugDetailFragment : Fragment() {

    /** The price result the row comes from; handed back to the caller when the activity closes. */
    @JvmField
    var drugPriceResponse: DrugPriceResponse? = null

    /** Set when a mail-order prescription was started from this screen. */
    @JvmField
    var prescriptionMailOrderFlag: Boolean = false

    /** Set when this screen changed the cart. */
    @JvmField
    var cartUpdated: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dpc_drug_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        val response = IxriLix.getInstance().drugPriceResponse
        drugPriceResponse = response
        val position = args?.getInt("POSITION", 0) ?: 0
        val isMailOrder = args?.getString("from") == "IS_MAILORDER"
        // An out-of-range position or a missing list leaves the widget without a row.
        val row = if (isMailOrder) {
            response?.data?.mailorderDetails?.getOrNull(position)
        } else {
            response?.data?.drugPriceTable?.drugPriceRows?.getOrNull(position)
        }
        view.findViewById<TextView>(R.id.tv_selected_location).text = args?.getString("ADDRESS")
        val widget = view.findViewById<DpcItemWidget>(R.id.dpc_item_Widget)
        widget.setMailOrder(isMailOrder)
        widget.setItem(row)
        widget.setDrugPriceCTA(args?.getParcelable<DrugPriceCTA>("drug_price_cta"))
        widget.bindItem()
    }
}
