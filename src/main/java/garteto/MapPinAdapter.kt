package garteto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceRow

/**
 * The pharmacy cards under a price map (local price, drug price map and vaccine map screens): one
 * DpcItemWidget card per price row, shown in map view. onDirectionClick gets the row and its
 * position when the card's directions icon is tapped (a one-argument callback gets the row, a
 * no-argument one is just called). defaultsMask is the default-argument mask the recovered callers
 * pass; it selects nothing here.
 */
class MapPinAdapter(
    val defaultsMask: Int = 0,
    val onDirectionClick: Function<*>? = null
) : ListAdapter2() {

    override fun p(parent: ViewGroup?): ViewDataBinding {
        val root = LayoutInflater.from(parent!!.context).inflate(R.layout.dpc_local_price_item, parent, false)
        return DpcLocalPriceBinding(null, root)
    }

    override fun o(binding: ViewDataBinding?, item: Any?, position: Int) {
        val rowBinding = binding as DpcLocalPriceBinding
        val row = item as DrugPriceRow?
        val widget = rowBinding.widget
        widget.setCardView(true)
        widget.setMapView(true)
        widget.setPosition(position)
        widget.setItem(row)
        widget.setNestedRecyclerView(false)
        widget.setMailOrder(false)
        widget.setPharmacyNameSingleLine(true)
        widget.setDirectionIonClickListener(View.OnClickListener { directionClicked(row, position) })
        widget.bindItem()
        widget.visibility = View.VISIBLE
        rowBinding.bgBinding?.root?.visibility = View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    private fun directionClicked(row: DrugPriceRow?, position: Int) {
        when (val callback = onDirectionClick) {
            is Function2<*, *, *> -> (callback as Function2<Any?, Any?, Any?>).invoke(row, position)
            is Function1<*, *> -> (callback as Function1<Any?, Any?>).invoke(row)
            is Function0<*> -> callback.invoke()
        }
    }
}
