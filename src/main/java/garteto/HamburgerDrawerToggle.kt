package garteto

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * c handles a closing drawer, moving the arrow to 0 and cancelling menu loading. b handles an
 * opening drawer, moving it to 1 and fetching the menu.
 */
class HamburgerDrawerToggle(activity: HomeActivity, drawerLayout: DrawerLayout, toolbar: Toolbar?) :
    h52 {

    var clickHandler: ClickHandler2? = null
    val activity: HomeActivity = activity
    val arrowState: DrawerArrowDrawable
    val closeDescRes: Int
    val delegate: p3
    val drawerLayout: DrawerLayout = drawerLayout
    var homeIcon: Drawable? = null
    var indicatorEnabled: Boolean = true
    val openDescRes: Int
    var warned: Boolean = false

    init {
        // Both descriptions are the same string, so the open and closed states announce identical
        // text.
        this.openDescRes = R.string.content_desc_hamburger_menu
        this.closeDescRes = R.string.content_desc_hamburger_menu
        // With a toolbar, navigation clicks route through it; otherwise the activity's delegate
        // drives the indicator.
        if (toolbar != null) {
            delegate = nx0(toolbar)
            toolbar.setNavigationOnClickListener(ClickRouter1(1, this))
        } else {
            val activityDelegate = activity.delegate as rt
            delegate = ft(activityDelegate)
        }
        arrowState = DrawerArrowDrawable(delegate.r())
        homeIcon = delegate.l()
    }

    override fun c(view: View) {
        setPosition(0.0f)
        if (indicatorEnabled) {
            delegate.n(openDescRes)
        }
        DrawerMenuFragment.launch(activity)
        // Requires a fragment tagged "hamburger"; the non-null cast throws if it is absent or of
        // another type.
        val menuFragment = activity.supportFragmentManager
            .findFragmentByTag("hamburger") as HamburgerFragment
        GlobalScope.launch(Dispatchers.Main) {
            onDrawerClosedTask()
        }
        val loadJob = menuFragment.loadJob
        if (loadJob != null) {
            // Stops any menu load still running once the drawer closes.
            loadJob.f(CancellationException("Drawer closed"))
        }
        val binding = menuFragment.getBinding() as DrawingScreenBinding
        // Returns the list to the top over 500 ms, so the next opening starts there.
        binding.menuList.smoothScrollToPositionFromTop(0, 0, 500)
    }

    override fun b(drawerView: View) {
        setPosition(1.0f)
        if (indicatorEnabled) {
            delegate.n(closeDescRes)
        }
        DrawerMenuFragment.launch(activity)
        val menuFragment = activity.supportFragmentManager
            .findFragmentByTag("hamburger") as HamburgerFragment
        val clientConfig = IxriLix.instance
        val featureFlag = AppSession.get().menuJob
        // Fetches only when menuJob exists and d() is false. The toggle picks refreshMenu over
        // loadMenu.
        if (featureFlag != null && !featureFlag.d()) {
            val toggleStore = FeatureToggleStore.INSTANCE
            if (FeatureToggles.getInstance().isEnabled()) {
                menuFragment.refreshMenu()
            } else {
                menuFragment.loadMenu()
            }
        }
    }

    override fun a(drawerView: View) {}

    fun setIndicator(drawable: Drawable?, i: Int) {
        // Logs at most once per toggle, and only while the delegate's e() is false.
        if (!warned && !delegate.e()) {
            Log.w(
                "ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
            )
            warned = true
        }
        delegate.b(drawable, i)
    }

    fun setPosition(j: Float) {
        val drawerArrowDrawable = arrowState
        // At the end positions 1 and 0, flag i is set or cleared, invalidating only on change.
        if (j == 1.0f) {
            if (!drawerArrowDrawable.i) {
                drawerArrowDrawable.i = true
                drawerArrowDrawable.invalidateSelf()
            }
        } else if (j == 0.0f && drawerArrowDrawable.i) {
            drawerArrowDrawable.i = false
            drawerArrowDrawable.invalidateSelf()
        }
        // Redraws only when the stored position actually differs.
        if (drawerArrowDrawable.j != j) {
            drawerArrowDrawable.j = j
            drawerArrowDrawable.invalidateSelf()
        }
    }
}
