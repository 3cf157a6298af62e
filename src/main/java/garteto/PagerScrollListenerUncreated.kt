package garteto

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R

/*
 * Types 0 and 6 of PagerScrollListener, moved out of it unchanged. No code in the tree creates
 * these types, so this file stays out of the build (README's list).
 */

/**
 * Scroll listener shared by several screens; [type] selects which target
 * [presenterFragment] is and how it reacts to scrolling.
 */
class PagerScrollListenerUncreated(
    val type: Int,
    val presenterFragment: Any?
) : RecyclerView.OnScrollListener() {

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
