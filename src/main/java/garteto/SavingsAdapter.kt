package garteto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.api.SavingCalListData_Alternate

/**
 * The savings tab's list (SavingsFragment's `savings_option_list`): one group per savings search of
 * the picked pharmacy (a SavingCalListData_Alternate, titled by its header), its cheaper drugs as
 * children. The fragment's group click listener acts on a group's tap.
 */
class SavingsAdapter(
    val context: Context,
    val items: ArrayList<SavingCalListData_Alternate>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = items.size

    override fun getChildrenCount(groupPosition: Int): Int = items[groupPosition].data.size

    override fun getGroup(groupPosition: Int): Any = items[groupPosition].header

    override fun getChild(groupPosition: Int, childPosition: Int): Any = items[groupPosition].data[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.drug_info_expandable_parent_item, parent, false)
        view.findViewById<IxriLixTextView>(R.id.tv_title).text = items[groupPosition].header.header
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        // A drug without a name shows "N/A", as the other savings rows do.
        view.findViewById<TextView>(android.R.id.text1).text =
            items[groupPosition].data[childPosition].brandName ?: context.getString(R.string.na_only)
        return view
    }
}
