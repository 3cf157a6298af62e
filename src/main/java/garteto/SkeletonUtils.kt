package garteto

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ixrilix.IxriLix
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Loading skeleton of a fragment's list: rows of the given layout, as many as fit on one screen,
 * under a shimmer. Written from LocalPriceFragment's calls (fragment, show, row container,
 * shimmer layout, row layout), the way the widgets' toggleShimmer works.
 */
object SkeletonUtils {

    @JvmStatic
    fun showSkeleton(
        fragment: Fragment,
        show: Boolean,
        contentLayout: LinearLayout?,
        shimmerLayout: ShimmerLayout?,
        rowLayoutRes: Int,
    ) {
        if (show) {
            // Clearing first keeps repeated calls from stacking extra skeleton rows.
            contentLayout?.removeAllViews()

            val context = fragment.context ?: return
            val rowsPerScreen = IxriLix.instance.calculateRowsPerScreen(context)
            repeat(rowsPerScreen) {
                val row = LayoutInflater.from(context).inflate(rowLayoutRes, null)
                contentLayout?.addView(row)
            }

            shimmerLayout?.visibility = View.VISIBLE
            shimmerLayout?.startShimmerAnimation()
            contentLayout?.visibility = View.VISIBLE
            contentLayout?.bringToFront()
        } else {
            shimmerLayout?.stopShimmerAnimation()
            shimmerLayout?.visibility = View.GONE
        }
    }
}
