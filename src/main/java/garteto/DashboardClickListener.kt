package garteto

import android.view.View
import com.ixrilix.modules.medicinechest.views.component.MCDashboardWidget

/**
 * Click listeners of the dashboard; target is the view or screen that set it, kind the view.
 *  - 0 from DashboardFragment: the loading skeleton. Holding a listener makes the skeleton take
 *    the taps while it covers the widgets; a tap there starts nothing.
 *  - 0 and 1 from MCDashboardWidget: its title ("go to medicine chest") and its action button
 *    hand the tap to the go-to listener its fragment set (MedicineChestFragment2 opens the
 *    medicine chest).
 */
class DashboardClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 from the dashboard's skeleton starts nothing.
        if (target is MCDashboardWidget) {
            target.goToClickListener?.onClick(view)
        }
    }
}
