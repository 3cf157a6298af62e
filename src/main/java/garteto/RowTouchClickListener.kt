package garteto

import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener

/**
 * Row clicks of the local price list's touch listener (kind 6). The list's rows take their clicks
 * through the adapter's own callbacks, so the touch listener's row clicks are consumed here.
 */
class RowTouchClickListener(private val kind: Int) : RecyclerTouchListener.OnRowClickListener {

    override fun onRowClicked(position: Int) {
    }

    override fun onIndependentViewClicked(independentViewID: Int, position: Int) {
    }
}
