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
) : RecyclerScrollListener() {

    private fun ignoreScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    /**
     * Each branch casts presenterFragment to the class that its type implies, so a mismatched type
     * and target throws ClassCastException on the first state change. Types with no branch here do
     * nothing.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            0 -> {
                val fragment = this.presenterFragment as PageIndicatorHelper
                // The label is updated only once a scroll has settled, not during drags or flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = (fragment.requireBinding() as TutorialBinding).tutorialRecyclerView.layoutManager
                    val visiblePosition = (layoutManager as LinearLayoutManager).T0()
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
                    fragment.addMapMarkers(layoutManager.T0())
                    val startVisiblePosition = layoutManager.Q0()
                }
            }
            2 -> {
                val fragment = this.presenterFragment as DrugPriceMapFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    fragment.addMarkers(layoutManager.T0())
                    val startVisiblePosition = layoutManager.Q0()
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
                        fragment.drawPharmacyMarkers(layoutManager.T0())
                    }
                    if (layoutManager != null) {
                        fragment.scrollPosition = layoutManager.Q0()
                    }
                }
            }
            5 -> {
                val fragment = this.presenterFragment as BlackListedItemTouchHelper
                // idle is true only while dragging. pendingIdle is true while dragging or
                // settling. Both become false once scrolling is idle.
                fragment.idle = newState == RecyclerView.SCROLL_STATE_DRAGGING
                fragment.pendingIdle = newState != RecyclerView.SCROLL_STATE_IDLE
            }
            6 -> {
                val fragment = this.presenterFragment as VaccineDetailFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visiblePosition = layoutManager.T0()
                    val adapter = fragment.mapAdapter
                    // A null mapAdapter still calls showPharmacyMarkers, passing a null marker
                    // set.
                    val markersSet = if (adapter != null) adapter.pharmacyMapFragment.markersSet else null
                    fragment.showPharmacyMarkers(visiblePosition, markersSet)
                    val startVisiblePosition = layoutManager.Q0()
                }
            }
        }
    }

    /**
     * Only type 3 reacts to scroll offsets. The other types act only on state changes.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            3 -> {
                // recompute which scrollbars are needed and where their thumbs sit
                val scrollbar = this.presenterFragment as FastScrollbar
                val scrollXOffset = recyclerView.computeHorizontalScrollOffset()
                val scrollYOffset = recyclerView.computeVerticalScrollOffset()
                val minimumRange = scrollbar.minimumRange
                val scrollYRange = scrollbar.recyclerView.computeVerticalScrollRange()
                val height = scrollbar.viewHeight
                // A scrollbar is needed only when the content is longer than the view and the view
                // is at least minimumRange. For example, range 2000, height 800 and minimumRange
                // 100 need one.
                scrollbar.needVerticalScrollbar = scrollYRange - height > 0 && height >= minimumRange
                val scrollXRange = scrollbar.recyclerView.computeHorizontalScrollRange()
                val width = scrollbar.viewWidth
                val needHorizontal = scrollXRange - width > 0 && width >= minimumRange
                scrollbar.needHorizontalScrollbar = needHorizontal
                val needVertical = scrollbar.needVerticalScrollbar
                // setState runs only when the state actually changes.
                if (!needVertical && !needHorizontal) {
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0)
                    }
                } else {
                    if (needVertical) {
                        val heightF = height.toFloat()
                        scrollbar.verticalThumbCenterY =
                            ((heightF / 2.0f + scrollYOffset) * heightF / scrollYRange).toInt()
                        // Integer division. With height 800 and range 2000 the thumb is 320,
                        // capped at the view height.
                        scrollbar.verticalThumbHeight = Math.min(height, height * height / scrollYRange)
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        val widthF = width.toFloat()
                        scrollbar.horizontalThumbCenterX =
                            ((widthF / 2.0f + scrollXOffset) * widthF / scrollXRange).toInt()
                        scrollbar.horizontalThumbWidth = Math.min(width, width * width / scrollXRange)
                    }
                    // Only states 0 and 1 move to 1. Any other state is left as it is.
                    val state = scrollbar.state
                    if (state == 0 || state == 1) {
                        scrollbar.setState(1)
                    }
                }
            }
        }
    }
}
