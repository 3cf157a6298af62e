/*
 * Forwards row clicks from price lists and order lists, choosing the branch by kind. target and
 * data are cast as each kind expects. position either indexes into data or is passed to a
 * listener. A kind without a branch leaves the click unhandled.
 */
package garteto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.medicinechest.model.LegendData
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.MCGraphDateWiseInfo
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.model.UnitsTime
import com.ixrilix.modules.medicinechest.views.component.LegendView
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy
import com.ixrilix.utils.tooltip.Tooltip
import com.ixrilix.utils.tooltip.TooltipPopup
import java.util.ArrayList
import java.util.Calendar

/*
 * Kinds 2, 3, 8 and 9 of ClickHandler3, moved out of it unchanged. No code in the
 * tree creates these kinds, so this file stays out of the build (README's list). Kind 10 and the
 * vaccine sort branch went back: MultiViewTypeAdapter creates them, and kind 12
 * went back too: the prescription list's rows create it, and kind 6: the add-drug form's dose rows,
 * and kind 11: the dashboard's prescriptions card's rows.
 */

class ClickHandler3Uncreated : View.OnClickListener {
    /**
     * Set once at construction, and onClick uses it to choose the branch.
     */
    val kind: Int
    val target: Any?
    val position: Int
    val data: Any?

    constructor(target: Any?, position: Int, data: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
        this.data = data
    }

    /**
     * Stores the same fields as the other constructor, with data and position swapped in the
     * parameter list, so callers can pass either order and get identical state.
     */
    constructor(target: Any?, data: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.data = data
        this.position = position
    }

    override fun onClick(view: View) {
        // There is no else branch, so any kind other than 2, 3, 8 or 9 does nothing.
        when (kind) {

            2 -> {
                val adapter = target as DrugPriceAdapter
                val item = data as DrugPriceRow
                // The row and its position go to the adapter's listener, and an unset listener
                // ignores the click.
                adapter.listener?.onItemClick(item, position)
            }

            3 -> {
                // Works like kind 2 for the MapPinAdapter's rows.
                val adapter = target as MapPinAdapter
                val item = data as DrugPriceRow
                adapter.listener?.onItemClick(item, position)
            }

            8 -> {
                // A null activity skips the launch, but data must still be a list, and its element
                // at position must be Parcelable.
                val activity = target as AppCompatActivity?
                val item = data as ArrayList<*>
                if (activity != null) {
                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    // position must lie within the list, or get throws IndexOutOfBoundsException.
                    intent.putExtra("order", item.get(position) as Parcelable)
                    activity.startActivity(intent)
                    return
                }
                return
            }

            9 -> {
                val screen = target as LifecycleOwnerViewModel
                val item = data as ArrayList<*>
                // Reading value creates the view model on first access.
                val viewModel = screen.viewModelLazy.value
                // The tracking number and shipper both come from the OrderHistory at position.
                val trackingNumber = (item.get(position) as OrderHistory).shippingTrackingNumber
                val shipper = (item.get(position) as OrderHistory).shipper
                // The task gets the view model, tracking number and shipper, and runs in the scope
                // ScopeProvider returns for that view model.
                CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, CoroutineTaskContinuation(viewModel, trackingNumber, shipper, null, 15), 3)
                return
            }


        }
    }
}
