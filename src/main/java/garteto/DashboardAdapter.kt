/*
 * Shows each CustomizeDashboardData as a white full-width row holding one CheckBox, checked when
 * isVisible is 1. Binding fills the box and tags the row root with that visible state. A tick
 * swaps in an updated copy of the item, retags the root and passes the whole list to onDrag; a
 * long press passes the holder to onChange.
 */
package garteto

import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData

/** The row holder of DashboardAdapter. */
class MyViewHolder(val wrapped: DashboardItemHolder) : PagingSourceBase(wrapped.itemRoot)

/**
 * The dashboard's widgets in the customize sheet, one checkbox each (checked: shown). A tick hands
 * the changed list to onDrag; a long press starts a drag (onChange).
 */
class DashboardAdapter(
    val items: ArrayList<CustomizeDashboardData>,
    private val onDrag: (ArrayList<CustomizeDashboardData>) -> Unit,
    private val onChange: (RecyclerView.ViewHolder) -> Unit,
) : RecyclerAdapterBase() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingSourceBase {
        val checkBox = CheckBox(parent.context)
        val row = FrameLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setBackgroundColor(Color.WHITE)
        row.addView(checkBox)
        return MyViewHolder(DashboardItemHolder(row, row, checkBox))
    }

    override fun onBindViewHolder(holder: PagingSourceBase, position: Int) {
        val row = (holder as MyViewHolder).wrapped
        val widget = items[position]
        // The listener is removed before isChecked is set, so a recycled row's old listener cannot
        // fire for the new item.
        row.checkBox.setOnCheckedChangeListener(null)
        row.checkBox.text = widget.displayName
        row.checkBox.isChecked = widget.isVisible == 1
        row.itemRoot.setTag(R.id.dashboard_drag_item_visible_state, widget.isVisible == 1)
        row.checkBox.setOnCheckedChangeListener { _, checked ->
            val index = holder.adapterPosition
            // The item is replaced, not mutated: checked gives isVisible 1, unchecked 0.
            items[index] = items[index].copy(isVisible = if (checked) 1 else 0)
            row.itemRoot.setTag(R.id.dashboard_drag_item_visible_state, checked)
            onDrag(items)
        }
        row.checkBox.setOnLongClickListener {
            onChange(holder)
            true
        }
    }
}
