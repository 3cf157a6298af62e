package garteto

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R

/**
 * Scroll listener shared by several screens; [type] selects which target
 * [presenterFragment] is and how it reacts to scrolling.
 */
class PagerScrollListener(
    val type: Int,
    val presenterFragment: Any?
) : RecyclerView.OnScrollListener() {

    private fun ignoreScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    /**
     * Each branch casts presenterFragment to the class that its type implies, so a mismatched type
     * and target throws ClassCastException on the first state change. Types with no branch here do
     * nothing. The types that were renamed library internals (3, 5) live in
     * PagerScrollListenerLibraryCopies, out of the build.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            1 -> {
                val fragment = this.presenterFragment as LocalPriceFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    fragment.showMapMarkers(layoutManager.findFirstCompletelyVisibleItemPosition())
                    val startVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                }
            }
            2 -> {
                val fragment = this.presenterFragment as DrugPriceMapFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    fragment.addMarkers(layoutManager.findFirstCompletelyVisibleItemPosition())
                    val startVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                }
            }
            4 -> {
                val fragment = this.presenterFragment as PharmacyLocatorFragment
                // Markers are redrawn only while the list is showing. Scroll stops while it is
                // hidden change nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.showingList) {
                    // This branch casts to a nullable type, so a RecyclerView with no layout
                    // manager skips drawing and keeps the previous scrollPosition instead of
                    // throwing.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    if (layoutManager != null) {
                        fragment.drawPharmacyMarkers(layoutManager.findFirstCompletelyVisibleItemPosition())
                    }
                    if (layoutManager != null) {
                        fragment.scrollPosition = layoutManager.findFirstVisibleItemPosition()
                    }
                }
            }
        }
    }
}
