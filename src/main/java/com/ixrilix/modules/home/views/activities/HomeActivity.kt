package com.ixrilix.modules.home.views.activities

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import garteto.BaseActivity
import garteto.DashboardFragment
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.HamburgerDrawerToggle
import garteto.HomeNavigationListener
import garteto.MedicalInfoSuggestionFetcher
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The landing screen after sign-in. It hosts the dashboard in home_frag_container, the drawer
 * menu (tagged "hamburger") in fl_hamburger and the tab fragments the bottom navigation and the
 * drawer open.
 */
class HomeActivity : BaseActivity() {

    /**
     * The drawer child picked in the menu, or the page a dashboard card's view more names: it is
     * opened once the drawer has closed, or at once when the drawer is closed.
     */
    var pendingChildName: String? = null
        set(value) {
            field = value
            if (!(rootBinding as DrawerLayoutBinding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
                openPendingChild()
            }
        }

    /** The prescription tab to select when the prescriptions tab opens; used once. */
    var pendingTab: String? = null

    /** True while a screen on top of the tabs shows a back arrow instead of the menu icon. */
    var backButtonState: Boolean = false

    /** The price result shared by the price screens hosted here. */
    var drugPriceResponse: DrugPriceResponse? = null

    var drawerToggle: HamburgerDrawerToggle? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_home
    }

    override fun getToolbarTitle(): String? {
        return ""
    }

    override fun initViews() {
        val drawerLayout = (rootBinding as DrawerLayoutBinding).drawerLayout
        val toggle = HamburgerDrawerToggle(this, drawerLayout, toolbar)
        drawerToggle = toggle
        drawerLayout.addDrawerListener(toggle)
        (rootBinding as DrawerLayoutBinding).panelHolder.bottomNavigationView.setOnItemSelectedListener(HomeNavigationListener(this))
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                openPendingChild()
            }
        })
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_hamburger, DrawerMenuFragment(), "hamburger")
            .commit()
    }

    override fun initData() {
        showDashboard(false)
    }

    /**
     * Shows the dashboard in home_frag_container. With addToBackStack the previous tab stays
     * reachable with back. The dashboard gets the screen's extras (isDependentChange: started
     * again for another member, NotificationEventHandler 1).
     */
    fun showDashboard(addToBackStack: Boolean) {
        showFragment(DashboardFragment().apply { arguments = intent.extras }, R.id.home_frag_container, true, addToBackStack)
    }

    /**
     * Each return to the home screen loads the cart's count (the profile's cart count), then
     * rebuilds the toolbar's menu, whose cart badge shows it.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            get<MedicalInfoSuggestionFetcher>().fetchCartCount()
            invalidateOptionsMenu()
        }
    }

    /** Shows or hides the bottom navigation under the tabs. */
    fun setNavigationVisible(visible: Boolean) {
        val bottomNavigation = findViewById<View>(R.id.bottomNavigationView)
        bottomNavigation?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Rebuilds the toolbar's options menu. */
    fun updateMenuVisibility() {
        invalidateOptionsMenu()
    }

    /**
     * A drawer child of My prescriptions opens the prescriptions tab on that child; the name is
     * used once.
     */
    fun openPendingChild() {
        val childName = pendingChildName ?: return
        pendingChildName = null
        pendingTab = childName
        val bottomNavigation = findViewById<View>(R.id.bottomNavigationView)
        if (bottomNavigation is com.google.android.material.bottomnavigation.BottomNavigationView) {
            bottomNavigation.selectedItemId = R.id.navigation_my_prescriptions
        }
    }

    override fun onBackPressed() {
        val drawerLayout = (rootBinding as DrawerLayoutBinding).drawerLayout
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
