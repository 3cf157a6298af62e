package garteto

import android.view.View

/**
 * Click listeners of the dashboard; target is the view or screen that set it, kind the view.
 *  - 0 from DashboardFragment: the loading skeleton. Holding a listener makes the skeleton take
 *    the taps while it covers the widgets; a tap there starts nothing.
 * MCDashboardWidget's kinds (title 0, action button 1) are its own part's to write.
 */
class DashboardClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 (the dashboard's skeleton) starts nothing.
    }
}
