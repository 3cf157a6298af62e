package garteto

import android.os.Handler
import android.os.Looper
import androidx.core.widget.NestedScrollView

/**
 * The claims list's scroll listener (kind 0): when the scroll view reaches its bottom and no page
 * is loading, a loading row is added and the next page is requested (IndexedRunnable kind 7).
 */
class ClaimScrollChangeListener(private val fragment: ClaimHistoryFragment, private val kind: Int) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val content = v.getChildAt(0) ?: return
                if (scrollY < content.measuredHeight - v.measuredHeight) return
                if (fragment.isLoadingMore || fragment.isLastPage) return
                fragment.isLoadingMore = true
                // loadClaims(true) reads the last real claim just before this loading row.
                fragment.claimList.add(null)
                fragment.claimAdapter?.notifyItemInserted(fragment.claimList.size - 1)
                Handler(Looper.getMainLooper()).post(IndexedRunnable(7, fragment))
            }
        }
    }
}
