package garteto

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.dpc.api.DrugRequestModel

/*
 * Kind 1 and the vaccine detail branch (any other kind) of LinkClickSpan's click, moved out
 * of it unchanged. No code in the tree creates these kinds, so this file stays out of the build
 * (README's list).
 */

/**
 * actionType decides both the click behaviour and the required type of target. A target of the
 * wrong type fails with ClassCastException only when the span is clicked.
 */
class LinkClickSpanUncreated(val actionType: Int, val target: Any) : ClickableSpan() {
    /**
     * Always uses action 0, the alerts detail screen's leave-site link.
     */
    constructor(activity: AlertsDetailActivity) : this(0, activity)

    override fun onClick(widget: View) {
        when (actionType) {
            // The alerts detail constructor's action: LinkClickSpan shows its leave-site dialog.
            0 -> LinkClickSpan(actionType, target).onClick(widget)
            1 -> {
                val linkTarget = target as LinkTarget
                linkTarget.getClickHandler()?.listener?.onLinkClicked(linkTarget)
            }
            else -> {
                val vaccineDetailFragment = target as VaccineDetailFragment
                (vaccineDetailFragment.requireBinding() as DpcPharmacyListBindingBase).listView.clear()
                vaccineDetailFragment.refreshData()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the leave-site dialog links (0 and 2) drop the underline. All other actions keep
        // the default link styling.
        when (actionType) {
            else -> super.updateDrawState(ds)
        }
    }
}
