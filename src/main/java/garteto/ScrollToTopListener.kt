package garteto

import androidx.recyclerview.widget.RecyclerView

/**
 * The local price list's scroll to the top (LocalPriceFragment.scrollToTop): when the smooth
 * scroll settles, it removes itself and puts the list at the target position (0), which the first
 * jump could not reach while row 0 was not laid out.
 */
class ScrollToTopListener(
    private val position: Int,
    private val view: RecyclerView,
    private val fragment: LocalPriceFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.removeOnScrollListener(this)
            view.scrollToPosition(position)
        }
    }
}
