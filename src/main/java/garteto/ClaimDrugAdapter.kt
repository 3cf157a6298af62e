/*
 * A RecyclerView adapter whose rows depend on a viewType fixed at construction: 0 gives one nested
 * scroll list per loaded day, 1 gives HTML text rows, 2 gives checkable filter rows, and any other
 * value gives section headers for visible drugs. getItemCount, onCreateViewHolder and
 * onBindViewHolder all branch on that same viewType, so items must hold the element type the
 * matching branch casts to. selectAll and clearFirstSelection swap in new lists of copied entries
 * rather than changing entries in place.
 */
package garteto

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.models.ClaimItemData
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView

// One adapter serves four kinds of lists, selected by viewType.
class ClaimDrugAdapter :
    RecyclerAdapterBase {

    /**
     * Holds MCGraphDrugInfo entries for type 0 and header types, and ClaimItemData entries for the
     * filter type; the selection helpers replace the whole list.
     */
    var items: List<*>
    val viewType: Int

    constructor(viewType: Int, list: List<*>) : super() {
        this.viewType = viewType
        items = list
    }

    /**
     * The activity argument is not stored; this form always builds a type 1 adapter.
     */
    constructor(claimDetailActivity: ClaimDetailActivity?, list: List<ClaimItemData>) : super() {
        items = list
        viewType = 1
    }

    override fun getItemCount(): Int {
        when (viewType) {
            // For type 0 the row count comes from GraphMonthView.loadedDays, not from items, and
            // each row index is handed to the nested adapter.
            0 -> return GraphMonthView.loadedDays
            1, 2 -> return items.size
            else -> {
                // The filtered list is rebuilt on every call, and binding uses the same filtering
                // so positions line up.
                val visibleDrugs: List<*> = getVisibleDrugs()
                return visibleDrugs.size
            }
        }
    }

    override fun onBindViewHolder(it: PagingSourceBase, i: Int) {
        when (viewType) {
            0 -> {
                val imVar = (it as ScrollListViewHolder)
                // A fresh DrugScheduleAdapter is made on every bind, given the row index and the
                // whole drug list.
                imVar.recyclerView.setAdapter(DrugScheduleAdapter(i, items as List<MCGraphDrugInfo>))
            }

            1 -> {
                val hp = (it as ClaimDetailViewHolder)
                hp.textView.text = BaseActivity.fromHtmlCompat(items[i] as String)
            }

            2 -> {
                val bw = it as ClaimFilterViewHolder
                val `item*` = items[i] as ClaimItemData
                val u = bw.checkBox
                u.isChecked = `item*`.isSelected == true
                u.text = `item*`.data
                u.setOnClickListener(ActionClickListener4(4, this, bw))
            }

            else -> {
                val header = (it as SectionHeaderViewHolder)
                val visibleDrugs: List<*> = getVisibleDrugs()
                // For example, items [A shown, B hidden, C shown] give visible [C, A], so position
                // 0 is headed C.
                header.textView.text = (visibleDrugs[i] as MCGraphDrugInfo).drugName
            }
        }
    }

    /**
     * The framework's view type argument i is ignored; the adapter-wide viewType picks the layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PagingSourceBase {
        when (viewType) {
            0 -> return ScrollListViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.vertical_scroll_list, viewGroup, false) as RecyclerView
            )
            1 -> return ClaimDetailViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.claim_details_item, viewGroup, false)
            )
            2 -> return ClaimFilterViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.claim_filter_item, viewGroup, false)
            )
            else -> return SectionHeaderViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.recycler_section_header, viewGroup, false) as TextView
            )
        }
    }

    fun selectAll(z: Boolean) {
        val arrayList = ArrayList<ClaimItemData>(
            CollectionUtils.sizeOrDefault(
                items,
                10
            )
        )
        // Every item must be ClaimItemData; each becomes a copy with isSelected set to z.
        for (data in items) {
            arrayList.add(
                (data as ClaimItemData).copy(isSelected = z)
            )
        }
        items = arrayList
    }

    fun clearFirstSelection() {
        // Only index 0 is rewritten, and an empty list comes back unchanged.
        val arrayList = ArrayList<Any?>(items)
        var i = 0
        for (obj in items) {
            if (i++ == 0) {
                // The first element is replaced with an unselected copy
                arrayList[0] = (obj as ClaimItemData).copy(isSelected = false)
            }
        }
        items = arrayList
    }

    /**
     * Keeps only the drugs whose showDrug is set, then reverses their order.
     * Every item must be MCGraphDrugInfo.
     */
    fun getVisibleDrugs(): List<Any> {
        val arrayList = ArrayList<Any>()
        val it: Iterator<*> = items.iterator()
        while (it.hasNext()) {
            val next = it.next() as MCGraphDrugInfo
            if (next.showDrug) {
                arrayList.add(next)
            }
        }
        arrayList.reverse()
        return arrayList
    }
}
