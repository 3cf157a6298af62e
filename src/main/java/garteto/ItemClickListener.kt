package garteto

import android.view.View
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget

/**
 * Clicks on the parts of a drug price card (DpcItemWidget); kind names the part and hands the
 * click to the listener the card's owner set for it: 0 the card (root), 1 the phone number (opens
 * the dialer with the pharmacy's number), 2 the map icon, 3 the directions icon, 4 the more
 * locations icon, 5 the in-store pickup action (the CTA icon's listener), 6 the more locations
 * label (the "more" listener). An unset listener leaves the click without effect.
 */
class ItemClickListener(private val widget: DpcItemWidget, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> widget.rootClickListener?.onClick(view)
            1 -> CommonUtils.dialPhone(widget.context, widget.getPhoneNumber())
            2 -> widget.mapClickListener?.onClick(view)
            3 -> widget.directionIconClickListener?.onClick(view)
            4 -> widget.moreLocationIconClickListener?.onClick(view)
            5 -> widget.ctaIconClickListener?.onClick(view)
            else -> widget.moreClickListener?.onClick(view)
        }
    }
}
