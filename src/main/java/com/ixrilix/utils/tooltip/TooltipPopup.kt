package com.ixrilix.utils.tooltip

import android.content.Context
import android.view.View
import garteto.TooltipBuilder

/** A tooltip shown at an anchor given when it is shown. */
class TooltipPopup(context: Context?, builder: TooltipBuilder) : Tooltip(context, builder) {

    fun show(anchor: View) {
        builder.mAnchorView = anchor
        show()
    }
}
