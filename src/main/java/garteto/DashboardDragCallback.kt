/*
 * Reorders a dashboard RecyclerView by drag, through overrides that the touch-helper base class
 * calls as a drag starts, moves and ends. onMoved shifts the item in adapter.items from the source
 * position to the target position and notifies the adapter. onChildDraw offsets the dragged row,
 * and clearView undoes that offset and the stored elevation. onSelectedChanged greys the row's
 * container and clearView sets it back to white, so the two colour changes must stay paired.
 */
package garteto

import android.graphics.Canvas
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import java.util.Collections

class DashboardDragCallback(val adapter: DashboardAdapter) :
    ItemTouchCallbackBase() {
    fun checkViewHolder(holder: PagingSourceBase) {
        return
    }

    override fun getMovementFlags(recyclerView: RecyclerView, holder: PagingSourceBase): Int {
        return 196611
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        source: PagingSourceBase,
        target: PagingSourceBase
    ) {
        val sourcePos = source.adapterPosition
        val targetPos = target.adapterPosition
        val adapterItems = adapter.items
        var k: Int
        // Adjacent swaps move one item and shift the items between by one. For example, source 1
        // and target 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and the old items 2 to
        // 4 move to 1 to 3. Moving up, source 5 and target 2 gives last 3 and swaps (5,4), (4,3)
        // and (3,2). Equal positions make last exceed sourcePos, so nothing is swapped.
        if (sourcePos < targetPos) {
            k = sourcePos
            while (k < targetPos) {
                Collections.swap(adapterItems, k, k + 1)
                ++k
            }
        } else {
            val last = targetPos + 1
            if (last <= sourcePos) {
                k = sourcePos
                while (true) {
                    Collections.swap(adapterItems, k, k - 1)
                    if (k == last) break
                    --k
                }
            }
        }

        // The list is changed before the notification so that the adapter's move animation matches
        // the data.
        adapter.notifyItemMoved(sourcePos, targetPos)
    }

    override fun onSelectedChanged(holder: PagingSourceBase?, actionState: Int) {
        if (actionState == 0) return
        if (holder is MyViewHolder) {
            val widgetHolder: DashboardItemHolder? = holder.wrapped
            if (widgetHolder != null) {
                widgetHolder.container.setBackgroundColor(Color.GRAY)
            }
        }
    }

    override fun clearView(recycleView: RecyclerView, holder: PagingSourceBase) {
        val view = holder.itemView
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            WidgetReorderCallback.setElevation(view, tag as Float)
        }
        // The tag and the translations are cleared because RecyclerView reuses this view, and a
        // reused row would otherwise keep the drag's elevation and offset.
        view.setTag(R.id.item_touch_helper_previous_elevation, null as Float?)
        view.translationX = 0.0f
        view.translationY = 0.0f
        if (holder is MyViewHolder) {
            val widgetHolder: DashboardItemHolder? = holder.wrapped
            if (widgetHolder != null) {
                val itemView = widgetHolder.itemRoot
                val visible = itemView.getTag(R.id.dashboard_drag_item_visible_state) as Boolean
                widgetHolder.container.setBackgroundColor(Color.WHITE)
            }
        }
    }

    // The helper's default drawing: the dragged row follows the finger.
    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, holder: PagingSourceBase,
                             dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        holder.itemView.translationX = dX
        holder.itemView.translationY = dY
    }

    override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, holder: PagingSourceBase) {}

    override fun onSwiped(holder: PagingSourceBase) {}
}
