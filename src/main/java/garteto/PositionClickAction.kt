package garteto

import android.view.View

/**
 * A row's click listener in MultiLayoutAdapter: hands the tapped row's position back to the
 * adapter. kind is the caller's tag for the row type (0 address row, 1 address edit, 3 images,
 * 5 states).
 */
class PositionClickAction(
    private val adapter: MultiLayoutAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    constructor(position: Int, kind: Int, adapter: MultiLayoutAdapter) : this(adapter, position, kind)

    override fun onClick(view: View?) {
        adapter.onRowClick(view, position)
    }
}
