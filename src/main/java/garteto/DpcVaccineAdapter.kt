/*
 * RecyclerView list adapter that serves one of two row layouts, picked by mode. p inflates the
 * binding and o fills it in, and both branch on the same mode, so each binding always meets the
 * cast that matches it. The type of primary also depends on mode: it is cast to DrugPriceCTA in
 * mode 0 and to VaccineRecommendedFragment otherwise. A mode that does not match the data passed
 * in fails with a ClassCastException when a row is inflated or bound.
 */
package garteto

import android.view.View
import android.view.ViewGroup
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceCTA
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget

// Mode 0 binds local drug price rows, any other mode binds past vaccine recommendations.
class DpcVaccineAdapter(
    val primary: Any,
    val secondary: Any,
    @JvmField val primaryHandler: VaccineItemClickHandler,
    @JvmField val secondaryHandler: VaccineItemClickHandler,
    val mode: Int,
) : ListAdapter2() {

    /**
     * Any mode other than 0 falls through to the recommended layout.
     */
    override fun p(parent: ViewGroup): ViewDataBinding {
        return when (mode) {
            0 -> BindingInflater.inflate(parent, R.layout.dpc_local_price_item, parent, false, "inflate(...)") as DpcLocalPriceBinding
            else -> BindingInflater.inflate(parent, R.layout.vaccine_recommended_item, parent, false, "inflate(...)") as VaccineItemBinding
        }
    }

    override fun o(holder: ViewDataBinding, item: Any, position: Int) {
        when (mode) {
            0 -> {
                val dpcHolder = holder as DpcLocalPriceBinding
                val dpcItem = item as DrugPriceRow
                val dpcWidget = dpcHolder.widget

                // All listeners and flags are set first; bindItem runs in the chained apply
                // afterward, so it sees the finished configuration.
                dpcWidget.apply {
                    // Each listener keeps the item and position from bind time. A recycled row
                    // gets new listeners on every bind, so the stored values stay current.
                    rootClickListener = TooltipClickListener(this@DpcVaccineAdapter, dpcItem, position)
                    ctaIconClickListener = DrugPriceClickListener3(this@DpcVaccineAdapter, dpcItem, position, 0)
                    mapClickListener = DrugPriceClickListener3(this@DpcVaccineAdapter, dpcItem, position, 1)
                    directionIconClickListener = DrugPriceClickListener3(this@DpcVaccineAdapter, dpcItem, position, 2)
                    cardView = false
                    mapView = false
                    this.position = position
                    this.item = dpcItem
                    nestedRecyclerView = false
                    mailOrder = false
                    priceDisabled = true
                    distanceEnabled = true
                    phoneNumberEnabled = true
                    iconViewEnabled = true
                    moreLocationEnabled = false
                    inStorePickupIconEnabled = true
                    // In mode 0, primary must be a DrugPriceCTA, or this line throws.
                    drugPriceCTA = primary as DrugPriceCTA
                }.apply { bindItem() }
            }

            else -> {
                val recHolder = holder as VaccineItemBinding
                val recItem = item as VaccineAdapterModel
                val recWidget: VaccineRecommendedWidget = recHolder.recommendedWidget

                recWidget.apply {
                    // The position and item are stored as view tags. Both are read back below, so
                    // the widget's item and the position given to bindItems come from the same
                    // row.
                    setTag(R.id.vaccine_past_item_position, position)
                    setTag(R.id.vaccine_past_item, recItem)
                    visibility = View.VISIBLE
                    // The tag was set just above, so this is the same object as recItem.
                    this.item = getTag(R.id.vaccine_past_item) as VaccineAdapterModel
                    pastRecommended = true
                    restoreListener = ClickHandler(3, recWidget, this@DpcVaccineAdapter)
                    rowItemClickListener =
                        VaccineItemClickListener(this@DpcVaccineAdapter, recWidget, position, 0)
                    drugImageClickListener =
                        VaccineItemClickListener(this@DpcVaccineAdapter, recWidget, position, 1)
                }

                // Outside mode 0, primary must be a VaccineRecommendedFragment; bindItems receives
                // it together with the saved position.
                val fragment = primary as VaccineRecommendedFragment
                val savedPosition = recWidget.getTag(R.id.vaccine_past_item_position) as Int
                recWidget.bindItems(savedPosition, fragment)
            }
        }
    }
}
