package garteto

import android.view.View
import com.ixrilix.modules.medicinechest.views.component.MCDashboardWidget

/**
 * Click listeners of the dashboard; target is the view or screen that set it, kind the view.
 *  - 0 from DashboardFragment: the loading skeleton. Holding a listener makes the skeleton take
 *    the taps while it covers the widgets; a tap there starts nothing.
 * MCDashboardWidget's title (kind 0, "Go to medicine chest") hands the tap to the widget's
 * goToClickListener, which its fragment sets; its action button (kind 1, Take) takes the card's next
 * dose now, as the chest's calendar row takes it (ActionFunction kind 1, not late).
 */
class DashboardClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 from the dashboard's skeleton starts nothing.
        if (kind == 0 && target is MCDashboardWidget) target.goToClickListener?.onClick(view)
        if (kind == 1 && target is MCDashboardWidget) target.nextDose?.let { target.viewModel?.updateDoseStatus(false, it, it.timeSchdule, it.unitsSchdeule, false) }
    }
}
