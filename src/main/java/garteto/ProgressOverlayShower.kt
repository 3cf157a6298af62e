/*
 * Adds a full-size overlay to the target parent, or to the activity's content frame when the
 * parent is null or a RecyclerView. It then centers a colored progress bar in the overlay and
 * hides the keyboard. The overlay is tagged with its host's id and the given tag.
 */
package garteto

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R

class ProgressOverlayShower(
    private val attachToParent: Boolean,
    private val overlayView: RelativeLayout,
    private val targetParentView: ViewGroup?,
    private val tag: String,
    private val activity: Activity,
    private val force: Boolean,
    private val threshold: Int?,
    private val progressColor: String,
    private val extraText: String
) {
    suspend fun show() {
        // A clickable view with no listener still consumes taps, so touches on the overlay do not
        // reach the views beneath it.
        if (attachToParent) {
            overlayView.isClickable = true
            overlayView.setOnClickListener(null)
        }
        val parentView = targetParentView
        if (parentView != null && parentView !is RecyclerView) {
            // -1 is MATCH_PARENT for both dimensions, so the overlay covers its host.
            val params = ViewGroup.LayoutParams(-1, -1)
            val viewId = parentView.id
            overlayView.setTag(R.id.global_progress_bar_tag1, viewId)
            overlayView.setTag(R.id.global_progress_bar_tag2, tag)
            parentView.addView(overlayView, params)
        } else {
            val params = ViewGroup.LayoutParams(-1, -1)
            val viewId = android.R.id.content
            overlayView.setTag(R.id.global_progress_bar_tag1, viewId)
            overlayView.setTag(R.id.global_progress_bar_tag2, tag)
            val decorView = activity.window.decorView
            val viewById = decorView.findViewById<View>(android.R.id.content) as ViewGroup
            viewById.addView(overlayView, params)
        }
        val child = ProgressBar(activity)
        child.id = android.R.id.progress
        // The raw color is used unless force is set or the threshold is below 100; a null
        // threshold counts as 100, so it also keeps the raw color.
        val text = if (!force && (threshold ?: 100) >= 100) {
            progressColor
        } else {
            resolveProgressText(progressColor, threshold)
        }
        child.setProgressColor(text ?: progressColor)
        val params = RelativeLayout.LayoutParams(-2, -2)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        overlayView.addView(child, params)
        activity.hideKeyboard(overlayView)
    }
}
