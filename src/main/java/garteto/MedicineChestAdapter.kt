package garteto

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData

/**
 * The medicine chest list: one row per drug, in the row layout given (calendar, active or
 * inactive drugs). Row actions go to the listeners the screens set.
 */
class MedicineChestAdapter(private val layoutRes: Int) : ListAdapter2() {

    /** A calendar row's skip toggle: (drug, skipped, reminder id). */
    @JvmField
    var onToggle: Function3<Any?, Any?, Any?, Any?>? = null

    /** A calendar row's reschedule: (new time, drug, reminder id). */
    @JvmField
    var onReschedule: Function3<Any?, Any?, Any?, Any?>? = null

    /** A calendar row's take action: (first flag, drug, second flag, position). */
    var itemActionListener: Function4<Any?, Any?, Any?, Any?, Any?>? = null

    /** An active or calendar row's manage click. */
    var listener: OnItemClickListener? = null

    /** An inactive row's manage click: (drug, clicked view). */
    var itemClickListener: ((Any, View?) -> Unit)? = null

    /** The calendar screen's row listeners (check, row action, swipe, row click): each gets the row's drug. */
    var onCheckListener: ((MCDrugInfoData) -> Unit)? = null
    var onRowActionListener: ((MCDrugInfoData) -> Unit)? = null
    var onRowSwipeListener: ((MCDrugInfoData) -> Unit)? = null
    var onRowClickListener: ((MCDrugInfoData) -> Unit)? = null

    fun interface OnItemClickListener {
        fun onItemClick(item: MCDrugInfoData, position: Int)
    }

    /** The row layout's own binding. */
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder2 {
        val root = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return when (layoutRes) {
            R.layout.item_mc_calendar_row -> MCDrugInfoBinding(root)
            R.layout.item_mc_active_row -> ActiveDrugInfoBinding(root)
            else -> MCInActiveDrugInfoBinding(null, root, root.findViewById(R.id.mcDrugInfo))
        }
    }

    override fun onBindViewHolder(binding: BaseViewHolder2, item: Any?, position: Int) {
        val drug = item as MCDrugInfoData
        when (binding) {
            is MCDrugInfoBinding -> {
                // A title row (a time-of-day header) shows only its title.
                binding.drugInfo = drug
                binding.invalidateAll()
                if (!drug.titleView) {
                    val view = binding.calendarView
                    view.setDrugInfoDetails(drug)
                    val reminderId = drug.mcPillRemberDetailId ?: 0
                    view.setTakenClickListener(ComposeLambda(this, drug, position, 7))
                    view.setSkipClickListener(DrugInfoCallback(this, drug, reminderId, 0))
                    view.setRescheduleClickListener(DrugInfoCallback(this, drug, reminderId, 1))
                    view.setManageClickListener(ClickHandler3(this, drug, position, 5))
                }
            }
            is ActiveDrugHolder -> {
                binding.activeDrugInfo.setDrugInfoDetails(drug)
                binding.activeDrugInfo.setManageClickListener(ClickHandler3(this, drug, position, 5))
            }
            is BaseViewBinding -> {
                binding.inActiveDrugInfo.setDrugInfoDetails(drug)
                binding.inActiveDrugInfo.setManageClickListener { clicked -> itemClickListener?.invoke(drug, clicked) }
            }
        }
    }
}
