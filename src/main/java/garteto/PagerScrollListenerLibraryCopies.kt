/*
 * A RecyclerView scroll listener whose type decides what presenterFragment is. Type 5 copies each
 * scroll state change into two flags of a BlackListedItemTouchHelper. Type 3 works out, after
 * every scroll, which bars a FastScrollbar needs and where their thumbs sit. Other types do
 * nothing.
 */
package garteto

import androidx.recyclerview.widget.RecyclerView

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * types of PagerScrollListener that no app class creates: a list's drag and settle flags (5) and
 * the list fast scroller's thumb update (3). The app uses the real libraries. Bodies are unchanged.
 */
class PagerScrollListenerLibraryCopies(
    val type: Int,
    val presenterFragment: Any?
) : RecyclerScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            5 -> {
                val fragment = this.presenterFragment as BlackListedItemTouchHelper
                // idle is true only while the user drags; pendingIdle is true while dragging or
                // settling and false once the list is idle.
                fragment.idle = newState == RecyclerView.SCROLL_STATE_DRAGGING
                fragment.pendingIdle = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        }
    }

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
                // A bar is needed only when the content overflows the view and the view is at
                // least minimumRange long.
                scrollbar.needVerticalScrollbar = scrollYRange - height > 0 && height >= minimumRange
                val scrollXRange = scrollbar.recyclerView.computeHorizontalScrollRange()
                val width = scrollbar.viewWidth
                val needHorizontal = scrollXRange - width > 0 && width >= minimumRange
                scrollbar.needHorizontalScrollbar = needHorizontal
                val needVertical = scrollbar.needVerticalScrollbar
                if (!needVertical && !needHorizontal) {
                    // When neither bar is needed the state drops to 0, and setState is called only
                    // if that is a change.
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0)
                    }
                } else {
                    if (needVertical) {
                        val heightF = height.toFloat()
                        // Example: height 500, range 2000 and offset 300 give a center of (250 +
                        // 300) * 500 / 2000 = 137.5, truncated to 137; the thumb is min(500,
                        // 250000 / 2000) = 125.
                        scrollbar.verticalThumbCenterY =
                            ((heightF / 2.0f + scrollYOffset) * heightF / scrollYRange).toInt()
                        scrollbar.verticalThumbHeight = Math.min(height, height * height / scrollYRange)
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        val widthF = width.toFloat()
                        scrollbar.horizontalThumbCenterX =
                            ((widthF / 2.0f + scrollXOffset) * widthF / scrollXRange).toInt()
                        scrollbar.horizontalThumbWidth = Math.min(width, width * width / scrollXRange)
                    }
                    val state = scrollbar.state
                    // Only states 0 and 1 become 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scrollbar.setState(1)
                    }
                }
            }
        }
    }
}
