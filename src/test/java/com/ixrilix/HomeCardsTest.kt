/*
 * Robolectric tests of what a signed-in member reaches from the home screen against the local
 * backend stub: the dashboard's benefit card and its return after Back, the drawer's pages and
 * outbound links, benefit highlights, the ID card, dashboard customisation that persists across a
 * reload, and switching to a dependent. `drawerItem` opens the drawer, expands a group, taps an
 * entry by its label and returns the Intent that entry recorded; each test then builds that screen
 * itself from the Intent. Several steps poll with bounded loops of `settle(1)` until a view or
 * view-model state appears, then assert, so a slow load fails on the assertion rather than
 * hanging.
 */
package com.ixrilix

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity
import com.ixrilix.modules.dashboard.views.activities.OnDemandPlanDetails
import com.ixrilix.modules.dashboard.views.component.DashboardDependentWidget
import com.ixrilix.modules.futurebenefits.FutureBenefitsView
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import androidx.recyclerview.widget.RecyclerView
import garteto.BenefitCardBinding
import garteto.BenefitHighlightFragment
import garteto.DashboardAdapter
import garteto.DashboardFragment
import garteto.DashboardSettingsFragment
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.FeatureFlagsProvider
import garteto.MyViewHolder
import garteto.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/** The home screen's drawer pages and ID card, its dashboard cards, the member switch, as a signed-in member reaches them. */
@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    @Before
    fun start() {
        // The stub's returned port goes into the backend address before the test signs in.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Stopping Koin lets the next test start its own context.
        GlobalContext.stopKoin()
    }

    @Test
    fun dependentsViewMoreDrawerPagesSettingsFutureBenefitsIdCardAndCustomise() {
        val home = signedInHome()
        // The benefit overview's phase, from the member's amounts (120.50 of a 500.00 deductible).
        val benefits = (home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment)
            .childFragmentManager.findFragmentByTag("benefit-highlights") as BenefitHighlightFragment
        // Uppercasing compares the phase label regardless of how the view styles its case.
        assertEquals("PROGRESS TOWARDS DEDUCTIBLE", benefits.binding.primaryListener.familyPhase.text.toString().uppercase())
        // A screen stacked over the dashboard (the drug search), then Back: the dashboard comes back with its cards.
        home.showFragment(SearchFragment(), R.id.home_frag_container, true, true)
        settle(5)
        home.onBackPressedDispatcher.onBackPressed()
        settle(5)
        val back = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment
        // `contains` compares views by identity, so this checks that the restored dashboard holds
        // the very same benefits view object as before.
        assertTrue(views(back.requireView()).contains(benefits.requireView()))
        assertEquals("PROGRESS TOWARDS DEDUCTIBLE", benefits.binding.primaryListener.familyPhase.text.toString().uppercase())
        // `single` fails if the dashboard shows no dependents widget or more than one.
        val dependents = views(home.window.decorView).filterIsInstance<DashboardDependentWidget>().single()
        dependents.mBinding.themedTitleView.performClick()
        assertEquals(UserSettingsActivity::class.java.name, started(home).component!!.className)

        // Each drawer entry's label resource maps to the heading its page's HTML must contain.
        val pages = mapOf(R.string.h_child_other_resources_help_center to "Contact support",
            R.string.h_child_other_resources_med_impact_direct_support to "Ixrilix Direct Support",
            R.string.h_child_other_resources_med_impact_direct_specialty to "Ixrilix Direct Specialty",
            R.string.h_child_other_resources_disclaimer to "Disclaimer")
        for ((entry, heading) in pages) {
            val next = drawerItem(home, R.string.h_group_other_resources, entry)!!
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
            settle(15)
            // The page's HTML is read from what the WebView shadow recorded for
            // `loadDataWithBaseURL`; `orEmpty` turns "never loaded that way" into a failed
            // assertion whose message is the (empty) HTML.
            val html = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL?.data.orEmpty()
            assertTrue(html, "<h5>$heading</h5>" in html)
        }

        // The extra entry reads the name the organisation's configuration gives it.
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val other = drawer.drawerAdapterModel!!.drawerListHeader!!.indexOf(home.getString(R.string.h_group_other_resources))
        val extra = drawer.drawerAdapterModel!!.drawerListChild!![home.getString(R.string.h_group_other_resources)]!!
            .indexOf(home.getString(R.string.h_child_other_resources_extra_menu))
        // The entry's row view is built straight from the adapter, so its title can be read
        // without expanding or scrolling the list.
        val entry = drawer.drawerAdapter!!.getChildView(other, extra, false, null, drawer.binding.attributeList)
        assertEquals("Plan news", entry.findViewById<TextView>(R.id.tv_title).text.toString())
        // The organisation's settings from the start: the appeals page and the extra entry leave the app for their links.
        for ((entry, link) in listOf(R.string.h_child_other_resources_exceptions_appeals_grievances to "https://plan.example/appeals",
                R.string.h_child_other_resources_extra_menu to "https://plan.example/news")) {
            // These entries first show a confirmation dialog rather than starting a screen, so no
            // Intent is taken until its positive button is pressed.
            drawerItem(home, R.string.h_group_other_resources, entry, started = false)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The Intent's data must be the configured link.
            assertEquals(link, started(home).data.toString())
        }
        // Next year's benefits (the organisation's effective date) show on the benefit highlights, whose link opens the plan details.
        val highlights = Robolectric.buildActivity(BenefitHighlightsActivity::class.java,
            drawerItem(home, R.string.h_group_benefit_highlights, R.string.h_child_benefit_highlights_benefit_highlights)).setup().get()
        settle(5)
        val future = highlights.findViewById<FutureBenefitsView>(R.id.fbvBenefitHighlights)
        assertEquals(View.VISIBLE, future.findViewById<View>(R.id.future_benefit_view).visibility)
        // The clickable span is invoked directly with the view as its argument, as a tap on the
        // link text would.
        future.futureSpan!!.onClick(future)
        assertEquals(OnDemandPlanDetails::class.java.name, started(highlights).component!!.className)

        val card = drawerItem(home, R.string.h_group_account_information_and_settings, R.string.h_child_account_and_settings_id_card)
        val id = Robolectric.buildActivity(BenefitCardActivity::class.java, card).setup().get()
        settle(15)
        // The root binding is cast to read the card's fields by name.
        val binding = id.rootBinding as BenefitCardBinding
        assertEquals("M100200301", binding.memberNumberText.text.toString())
        assertTrue(binding.memberNameText.text.toString(), "alex" in binding.memberNameText.text.toString().lowercase())
        // BIN, PCN and group are compared together and in that order.
        assertEquals(listOf("610555", "IXR", "NWR100"), listOf(binding.rxBinText, binding.rxPcnText, binding.rxGrpText).map { it.text.toString() })
        // The card's call button dials the plan's help number.
        id.findViewById<TextView>(R.id.textView2).performClick()
        // The call button must start a dial action.
        assertEquals(Intent.ACTION_DIAL, started(id).action)

        // Customise: unticking the dependents card hides it once saved, and the dashboard's next load keeps it hidden.
        // (The member has seen the dashboard's tour: until then the dashboard shows every card.)
        FeatureFlagsProvider.getInstance().preferences.edit().putBoolean("has_fired_DASHBOARD", true).commit()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment
        // The settle lets the customise sheet attach before it is found by its tag.
        dashboard.binding.widgetDashboardSettings.binding.customizeButton.performClick()
        settle(5)
        val sheet = home.supportFragmentManager.findFragmentByTag("BsCustomizeDashboard") as DashboardSettingsFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.widget_list)
        // `indexOfFirst` yields -1 when no row has widget id 4, and the view-holder lookup and
        // cast then fail.
        val row = (list.adapter as DashboardAdapter).items.indexOfFirst { it.dashboardWidgetId == 4 }
        (list.findViewHolderForAdapterPosition(row) as MyViewHolder).wrapped.checkBox.performClick()
        sheet.requireView().findViewById<View>(R.id.save_button).performClick()
        var n = 0
        // At most 60 one-step settles: `n++ < 60` holds for n = 0 through 59, and the assert after
        // the loop reports a timeout as a failure.
        while (dashboard.binding.flWidgetDependent.visibility != View.GONE && n++ < 60) settle(1)
        assertEquals(View.GONE, dashboard.binding.flWidgetDependent.visibility)
        // A fresh HomeActivity from the same Intent shows that the hidden card comes from saved
        // settings, not from the old screen's state.
        val again = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup().get()
        val next = again.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment
        n = 0
        // The dashboard's cards are judged only after its settings state has loaded.
        while (next.viewModel.settingsState.value == null && n++ < 60) settle(1)
        settle(2)
        assertEquals(View.VISIBLE, next.binding.flPrescriptionContainer.visibility)
        assertEquals(View.GONE, next.binding.flWidgetDependent.visibility)
        // The cards stand in the organisation's order (prescriptions 1, medicine chest 2, benefits 3), the hidden one left out.
        val shown = (0 until next.binding.llRootContent.childCount).map { next.binding.llRootContent.getChildAt(it) }
        assertEquals(listOf(next.binding.flPrescriptionContainer, next.binding.flWidgetMedicineChest, next.binding.flBenefitContainer), shown.take(3))
        assertTrue(next.binding.flWidgetDependent !in shown)
    }

    @Test
    fun switchingToADependentReloadsTheDashboardWithTheirPrescriptions() {
        val home = signedInHome()
        skipWalkthrough(home)
        // Tapping the title in the action bar's custom view opens the member sheet as a dialog.
        home.supportActionBar!!.customView.findViewById<View>(R.id.title_view).performClick()
        settle(2)
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        // The sheet opens collapsed on two rows; laid out at full height it shows all three.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        // Measuring and laying out at exactly 1000 by 1000 makes the sheet bind a view for every
        // row.
        sheet.layout(0, 0, 1000, 1000)
        views(sheet).filterIsInstance<TextView>().first { it.text.toString().equals("Sam Rivera", true) }.let { row ->
            generateSequence(row as View) { it.parent as? View }.first { it.parent === sheet }.performClick()
        }
        val next = started(home)
        // The switch restarts home with an Intent marked as a dependent change, which the new
        // activity is built from.
        assertTrue(next.getBooleanExtra("isDependentChange", false))
        val again = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val dashboard = again.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment
        fun shown() = views(dashboard.binding.flPrescriptionContainer).filterIsInstance<TextView>().map { it.text.toString() }
        var n = 0
        // Polls up to 60 times until a prescription row names the dependent's drug.
        while (shown().none { "Albuterol" in it } && n++ < 60) settle(1)
        // The dashboard must show the dependent's drug and none of the signed-in member's.
        assertTrue(shown().toString(), shown().any { "Albuterol" in it } && shown().none { "Atorvastatin" in it })
    }

    /**
     * Depth-first and parent before children, so the list starts with the view passed in.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Opens the drawer and taps the entry (by its label's resource) of a group; returns the screen it starts. */
    private fun drawerItem(home: HomeActivity, group: Int, entry: Int, started: Boolean = true): Intent? {
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        // A label missing from the headers gives -1, and `groups[g]` then throws rather than
        // opening the wrong group.
        val g = groups.indexOf(home.getString(group))
        val c = drawer.drawerAdapterModel!!.drawerListChild!![groups[g]]!!.indexOf(home.getString(entry))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        list.expandGroup(g)
        settle(2)
        // The packed (group, child) position becomes the flat position counting headers and
        // expanded children, which `performItemClick` expects.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c))
        // The visible row at that offset is the clicked view; if it is not laid out, the list
        // itself stands in.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        settle(2)
        // With `started` false nothing is taken from the activity, so a dialog the tap opened can
        // be handled first.
        return if (started) started(home) else null
    }
}
