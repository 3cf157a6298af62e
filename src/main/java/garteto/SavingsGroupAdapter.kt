package garteto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityList

/**
 * The savings dashboard's expandable list: one group per savings search (a SavingsOpportunityList,
 * titled with its count), the member's drugs with savings in it as children. Tapping a group hands it to [listener].
 */
class SavingsGroupAdapter(
    val context: Context,
    val listDataHeader: ArrayList<Any>,
    val listener: (Any) -> Unit
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = listDataHeader.size

    override fun getChildrenCount(groupPosition: Int): Int =
        (listDataHeader[groupPosition] as SavingsOpportunityList).data.size

    override fun getGroup(groupPosition: Int): Any = listDataHeader[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        (listDataHeader[groupPosition] as SavingsOpportunityList).data[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        val group = listDataHeader[groupPosition] as SavingsOpportunityList
        view.findViewById<TextView>(android.R.id.text1).text = group.title
        // Recycled rows keep the last listener, so it is set again for this group.
        view.setOnClickListener { listener(group) }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val drug = (listDataHeader[groupPosition] as SavingsOpportunityList).data[childPosition].currentDrug
        // A drug without a name shows "N/A", as the other savings rows do.
        view.findViewById<TextView>(android.R.id.text1).text = drug?.brandName ?: context.getString(R.string.na_only)
        return view
    }
}
