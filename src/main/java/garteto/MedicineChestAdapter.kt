package garteto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo
import com.ixrilix.modules.medicinechest.views.component.MCInActiveDrugInfo

/**
 * The medicine chest list: one row per drug, in the row layout given (calendar, active or
 * inactive drugs). Row actions go to the listeners the screens set.
 */
class MedicineChestAdapter(private val layoutRes: Int) : ListAdapter2() {

    /** A calendar row's skip toggle: (drug, skipped, reminder id). */
    @JvmField
    var onToggle: xp0? = null

    /** A calendar row's reschedule: (new time, drug, reminder id). */
    @JvmField
    var onReschedule: xp0? = null

    /** A calendar row's take action: (first flag, drug, second flag, position). */
    @JvmField
    var itemActionListener: fj? = null

    /** An active or calendar row's manage click. */
    var listener: OnItemClickListener? = null

    /** An inactive row's manage click: (drug, clicked view). */
    var itemClickListener: ((Any, View?) -> Unit)? = null

    fun interface OnItemClickListener {
        fun onItemClick(item: MCDrugInfoData, position: Int)
    }

    override fun p(parent: ViewGroup): x77 {
        val root = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return MCDrugRowBinding(null, root)
    }

    override fun o(binding: x77, item: Any?, position: Int) {
        val drug = item as MCDrugInfoData
        when (val view = (binding as MCDrugRowBinding).drugInfo) {
            is MCCalendarDrugInfo -> {
                view.setDrugInfoDetails(drug)
                val reminderId = drug.mcPillRemberDetailId ?: 0
                view.setTakenClickListener(ComposeLambda(this, drug, position, 7))
                view.setSkipClickListener(DrugInfoCallback(this, drug, reminderId, 0))
                view.setRescheduleClickListener(DrugInfoCallback(this, drug, reminderId, 1))
                view.setManageClickListener(ClickHandler3(this, drug, position, 5))
            }
            is MCActiveDrugInfo -> {
                view.setDrugInfoDetails(drug)
                view.setManageClickListener(ClickHandler3(this, drug, position, 5))
            }
            is MCInActiveDrugInfo -> {
                view.setDrugInfoDetails(drug)
                view.setManageClickListener { clicked -> itemClickListener?.invoke(drug, clicked) }
            }
        }
    }
}
