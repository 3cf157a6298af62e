package garteto

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import java.util.concurrent.CancellationException

/**
 * The home screen's drawer toggle (AppCompat's ActionBarDrawerToggle moves the arrow and sets the
 * description). Opening the drawer loads the menu; closing it stops a load still running and
 * returns the list to the top, so the next opening starts there.
 */
class HamburgerDrawerToggle(activity: HomeActivity, drawerLayout: DrawerLayout, toolbar: Toolbar?) :
    ActionBarDrawerToggle(
        activity, drawerLayout, toolbar,
        // Both descriptions are the same string, so the open and closed states announce identical
        // text.
        R.string.content_desc_hamburger_menu, R.string.content_desc_hamburger_menu
    ) {

    val activity: HomeActivity = activity
    val drawerLayout: DrawerLayout = drawerLayout

    // The menu fragment HomeActivity adds under the tag "hamburger".
    private fun menuFragment(): DrawerMenuFragment? =
        activity.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment?

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        val menuFragment = menuFragment() ?: return
        // Stops any menu load still running once the drawer closes.
        menuFragment.hamburgerJob?.cancel(CancellationException("Drawer closed"))
        // Returns the list to the top over 500 ms.
        menuFragment.binding.attributeList.smoothScrollToPositionFromTop(0, 0, 500)
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        // Loads the menu unless a load is already running.
        menuFragment()?.launchDrawerLoad()
    }
}
