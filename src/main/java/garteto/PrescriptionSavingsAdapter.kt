/*
 * Expandable list adapter for the prescription savings screen. Each SavingCalListData in groupList
 * is one group: its header gives the group title and its data list of DrugDetails gives the
 * children. Both view methods inflate a layout when no recycled view is passed in, then fill it
 * from the row's data. Ids are plain positions. Child rows show drug name, pharmacy, cost and an
 * optional savings percentage. They also tag the view-more text with both positions and attach an
 * ActionClickListener2 that shares the row's drug and built name.
 */
package garteto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.dpcnew.api.SavingCalListData
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import kotlin.jvm.internal.Ref

class PrescriptionSavingsAdapter(
    val activity: PrescriptionSavingsActivity,
    groupList: ArrayList<SavingCalListData>,
    val callback: MultiTypeDelegate?
) : BaseExpandableListAdapter() {
    /**
     * The caller's list is kept as is; every count and lookup below reads it directly.
     */
    val groupList: ArrayList<SavingCalListData> = groupList

    /**
     * Positions are not range-checked here; an out-of-range group or child index throws from the
     * list.
     */
    override fun getChild(i: Int, i2: Int): Any {
        return this.groupList.get(i).data.get(i2)
    }

    override fun getChildId(i: Int, i2: Int): Long {
        return i2.toLong()
    }

    override fun getChildView(i: Int, childPosition: Int, z: Boolean, view: View?, viewGroup: ViewGroup?): View? {
        var view = view
        if (view == null) {
            val systemService: Any? = this.activity.getSystemService("layout_inflater")
            // Inflated with no parent, so the layout's root does not receive layout params from a
            // ViewGroup.
            view = (systemService as LayoutInflater).inflate(R.layout.savings_cal_child_item, null)
        }
        val view2 = view
        val drugDetails: DrugDetails = this.groupList.get(i).data.get(childPosition)
        // brandName, strengthDescription and dosageForm are joined with single spaces after nulls
        // are dropped; "Abc", null, "tablet" gives "Abc tablet".
        val objArr = arrayOfNulls<String>(3)
        objArr[0] = drugDetails.brandName
        objArr[1] = drugDetails.strengthDescription
        objArr[2] = drugDetails.dosageForm
        val joined = objArr.filterNotNull().joinToString(" ")
        // The name is held in a Ref so the click listener gets the same object. It becomes null
        // when every part is null or blank, for example when all three are null and the join gives
        // "".
        val str = Ref.ObjectRef<String?>()
        str.element = joined
        str.element = if (joined.isNullOrBlank()) null else str.element
        if (view2 != null) {
            val textView: TextView? = view2.findViewById(R.id.drug_name)
            if (textView != null) {
                var drugName = str.element
                if (drugName == null) {
                    // A null name shows the na_only string in its place, and a null pharmacy does
                    // the same.
                    drugName = this.activity.getResources().getString(R.string.na_only)
                }
                textView.setText(drugName)
            }
        }
        if (view2 != null) {
            val textView2: TextView? = view2.findViewById(R.id.current_pharmacy)
            if (textView2 != null) {
                var pharmacyName = drugDetails.pharmacyName
                if (pharmacyName == null) {
                    pharmacyName = this.activity.getResources().getString(R.string.na_only)
                }
                textView2.setText(pharmacyName)
            }
        }
        if (view2 != null) {
            val textView3: TextView? = view2.findViewById(R.id.over_all_pay)
            if (textView3 != null) {
                // cost is shown through toString, so no currency or rounding format is applied.
                textView3.setText(drugDetails.cost.toString())
            }
        }
        // Visibility is set in both branches because a recycled row may still carry the other
        // state from an earlier bind.
        if (drugDetails.costPerDaySavingsPercent == null) {
            if (view2 != null) {
                val textView4: TextView? = view2.findViewById(R.id.savings_percentage)
                if (textView4 != null) {
                    textView4.setVisibility(View.GONE)
                }
            }
            if (view2 != null) {
                val textView5: TextView? = view2.findViewById(R.id.savingsTxt)
                if (textView5 != null) {
                    textView5.setVisibility(View.GONE)
                }
            }
        } else {
            if (view2 != null) {
                val textView6: TextView? = view2.findViewById(R.id.savings_percentage)
                if (textView6 != null) {
                    textView6.setVisibility(View.VISIBLE)
                }
            }
            if (view2 != null) {
                val textView7: TextView? = view2.findViewById(R.id.savingsTxt)
                if (textView7 != null) {
                    textView7.setVisibility(View.VISIBLE)
                }
            }
            if (view2 != null) {
                val textView8: TextView? = view2.findViewById(R.id.savings_percentage)
                if (textView8 != null) {
                    // The percent sign is added only when formatting returns text: a result of
                    // "12.5" shows as "12.5%", and a null result sets null as the text.
                    val formatNumberTrimmed: String? = CommonUtils.formatNumberTrimmed(drugDetails.costPerDaySavingsPercent)
                    textView8.setText(if (formatNumberTrimmed != null) formatNumberTrimmed + "%" else null)
                }
            }
        }
        if (view2 != null) {
            val viewMore: TextView? = view2.findViewById(R.id.view_more)
            if (viewMore != null) {
                // The group and child positions are stored under separate tag keys, so code that
                // reads the view later can tell which row it belongs to.
                viewMore.setTag(R.id.savings_click_group_position, Integer.valueOf(i))
            }
        }
        if (view2 != null) {
            val viewMore2: TextView? = view2.findViewById(R.id.view_more)
            if (viewMore2 != null) {
                viewMore2.setTag(R.id.savings_click_child_position, Integer.valueOf(childPosition))
            }
        }
        if (view2 != null) {
            val viewMore3: TextView? = view2.findViewById(R.id.view_more)
            if (viewMore3 != null) {
                // A new listener is set on every bind and replaces the one from a recycled row, so
                // it always refers to this row's drugDetails and name.
                viewMore3.setOnClickListener(ActionClickListener2(3, this, drugDetails, str))
            }
        }
        return view2
    }

    override fun getChildrenCount(i: Int): Int {
        return this.groupList.get(i).data.size
    }

    override fun getGroup(i: Int): Any {
        return this.groupList.get(i).header
    }

    override fun getGroupCount(): Int {
        return this.groupList.size
    }

    override fun getGroupId(i: Int): Long {
        return i.toLong()
    }

    override fun getGroupView(i: Int, z: Boolean, view: View?, viewGroup: ViewGroup?): View? {
        var view = view
        if (view == null) {
            val systemService: Any? = this.activity.getSystemService("layout_inflater")
            view = (systemService as LayoutInflater).inflate(R.layout.drug_info_expandable_parent_item, null)
        }
        if (view != null) {
            val ixriLixTextView: IxriLixTextView? = view.findViewById(R.id.tv_title)
            if (ixriLixTextView != null) {
                ixriLixTextView.setText(this.groupList.get(i).header.header)
            }
        }
        // z is the expanded flag passed in by the list: expanded groups show the minus icon and
        // collapsed groups show the plus icon.
        if (z) {
            if (view != null) {
                val imageView: ImageView? = view.findViewById(R.id.iv_group_indicator)
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_minus)
                }
            }
        } else if (view != null) {
            val imageView2: ImageView? = view.findViewById(R.id.iv_group_indicator)
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ic_plus)
            }
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        // Ids are positions rather than identities of the data, so they are reported as unstable.
        return false
    }

    override fun isChildSelectable(i: Int, i2: Int): Boolean {
        return true
    }
}
