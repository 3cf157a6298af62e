package garteto

import android.view.View
import com.ixrilix.modules.dpcnew.widget.SavingsPharmacyWidget

/**
 * Hands clicks on the savings pharmacy card to the change-pharmacy listener its owner set: kind 0
 * the pharmacy row, kind 1 the change button. No listener set leaves the click without effect.
 */
class SavingsPharmacyClickForwarder(private val widget: SavingsPharmacyWidget, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        widget.changePharmacyListener?.onClick(view)
    }
}
