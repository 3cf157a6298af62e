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
            0 -> {
                val fragment = this.presenterFragment as PageIndicatorHelper
                // The label is updated only once a scroll has settled, not during drags or flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = (fragment.requireBinding() as TutorialBinding).tutorialRecyclerView.layoutManager
                    val visiblePosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    val nextView = (fragment.requireBinding() as TutorialBinding).nextButton
                    // With four tutorial pages, only position 3 switches the label to done.
                    val size = fragment.tutorialList.size
                    // the last page shows "done" instead of "next"
                    val nextText: Int = if (visiblePosition == size - 1) R.string.done else R.string.next
                    nextView.text = fragment.q(nextText)
                }
            }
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
            6 -> {
                val fragment = this.presenterFragment as VaccineDetailFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val adapter = fragment.mapAdapter
                    // A null mapAdapter still draws the markers, passing a null list.
                    val markersSet = if (adapter != null) adapter.currentList else null
                    fragment.drawMapMarkers(visiblePosition, markersSet)
                    val startVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                }
            }
        }
    }
}
