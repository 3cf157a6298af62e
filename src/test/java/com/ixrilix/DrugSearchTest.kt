/*
 * Robolectric tests that drive the drug information screen, opened from the home drawer, against a
 * local backend stub. The tests never let screens run each other: a click records the Intent it
 * would start, `started` hands that Intent back, the test builds the next activity from it with
 * `Robolectric.buildActivity`, and `back` feeds the finished screen's result to the asking screen
 * through `receiveResult`. `drugInformation` reaches the screen through the drawer, and `pick`
 * drives the suggestion screen for one search. Every step that starts a screen therefore takes one
 * recorded Intent, so each search or list needs its own preceding card click.
 */
package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInteractionDetailActivity
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInteractionResultActivity
import com.ixrilix.modules.drugsearch.ui.prescription.PrescriptionActivity
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.DrugInteractionAddDrugFragment
import garteto.DrugInteractionInfoFragment
import garteto.DrugSuggestionFragment
import garteto.Prescription2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/** The drawer's drug information: search by name and a drug's information, interactions, picks from my prescriptions. */
@RunWith(RobolectricTestRunner::class)
class DrugSearchTest {
    @Before
    fun start() {
        // The value `BackendStub.start(0)` returns is used as the port, and it is set before any
        // screen of the test is built.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Koin's global context is stopped because starting it again while one is running throws,
        // and each test signs in afresh.
        GlobalContext.stopKoin()
    }

    @Test
    fun aTypedNameListsTheMatchingDrugs() {
        val info = drugInformation(signedInHome())
        val tab = info.supportFragmentManager.fragments.filterIsInstance<DrugInteractionAddDrugFragment>().single()
        tab.binding.addDrugComponent.mBinding.rightCard.performClick()
        // With no name and no expected list, `pick` only asserts the no-drug-found error text for
        // a prefix that matches nothing.
        pick(info, "xyz", null)
        // The first `pick` consumed the Intent the first click recorded, so a second search needs
        // a second click on the card.
        tab.binding.addDrugComponent.mBinding.rightCard.performClick()
        // The list must equal exactly these labels, in order, so an extra or missing suggestion
        // fails here.
        pick(info, "lip", null, listOf("LIPITOR - 20 MG TABLET"))
    }

    @Test
    fun twoDrugsWithAKnownInteractionShowItAndPicksFromMyPrescriptionsComeBack() {
        val home = signedInHome()
        skipWalkthrough(home)
        val info = drugInformation(home)
        // Page 2 of the pager is the interaction tab; the settle gives its fragment time to be
        // attached before `single()` looks it up.
        info.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        settle(3)
        val tab = info.supportFragmentManager.fragments.filterIsInstance<DrugInteractionInfoFragment>().single()
        tab.binding.addDrugComponent.mBinding.rightCard.performClick()
        pick(info, "metf", "METFORMIN HCL - 500 MG TABLET")
        // A single drug can't be compared.
        assertFalse(tab.binding.buttonBar.compareButton.isEnabled)

        tab.binding.addDrugComponent.mBinding.leftCard.performClick()
        // `started` yields the Intent the left card recorded; the same Intent is later passed to
        // `back` so `receiveResult` matches the request.
        val request = started(info)
        val list = Robolectric.buildActivity(PrescriptionActivity::class.java, request).setup().get()
        settle(5)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows the RecyclerView has bound as children are searched; `single` fails if no row,
        // or more than one, starts with that name.
        val lisinopril = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_drug_name).text.startsWith("Lisinopril") }
        lisinopril.performClick()
        list.findViewById<View>(R.id.check_button).performClick()
        settle(5)
        back(info, request, list)
        // The picks are read through the class rather than the tab instance and must hold both
        // drugs in the order picked, each as a `Prescription2`.
        assertEquals(listOf("METFORMIN HCL", "Lisinopril"), DrugInteractionInfoFragment.selectedDrugs.map { (it as Prescription2).drugName })

        tab.binding.buttonBar.compareButton.performClick()
        val found = started(info)
        // The compare button must start the result screen, which is built from that same Intent.
        assertEquals(DrugInteractionResultActivity::class.java.name, found.component!!.className)
        val result = Robolectric.buildActivity(DrugInteractionResultActivity::class.java, found).setup().get()
        settle(5)
        // The outer list's first row holds a nested RecyclerView of interaction cards; its first
        // card is tapped.
        val group = (result.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) as ViewGroup)
        group.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.card).performClick()
        // `nextStartedActivity` takes the Intent the card click recorded.
        val detail = shadowOf(result).nextStartedActivity
        assertEquals(DrugInteractionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("moderate", detail.getParcelableExtra<DrugInteractionItem>("DRUG_INTERACTION_DETAIL")!!.severityLevel)
        val shown = Robolectric.buildActivity(DrugInteractionDetailActivity::class.java, detail).setup().get()
        settle(3)
        assertEquals("Lisinopril may increase the blood sugar lowering effect of metformin.", shown.findViewById<TextView>(R.id.tv_description).text.toString())
        // The pill identifier tab picked next: the screen takes it as the tab selected.
        info.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Setting the pager's page must be reflected in the activity's `selectedTab`, with no
        // settle in between.
        assertEquals(1, info.selectedTab)
    }

    /** The suggestion screen the click opened: types the prefix and picks the drug named (none: the list stays empty). */
    private fun pick(info: Activity, prefix: String, name: String?, listed: List<String>? = null) {
        val request = started(info)
        // This guards against the click having opened some other screen before it is built from
        // the Intent.
        assertEquals(DrugSuggestionActivity::class.java.name, request.component!!.className)
        val search = Robolectric.buildActivity(DrugSuggestionActivity::class.java, request).setup().get()
        settle(3)
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<DrugSuggestionFragment>().single()
        val field = fragment.binding.dropdown.autoCompleteText
        field.setText(prefix)
        // The wait covers the screen's request for suggestions after the text changes.
        settle(15)
        if (name == null) {
            if (listed == null) assertEquals(search.getString(R.string.no_drug_found), fragment.binding.errorText.text.toString())
            else assertEquals(listed, (0 until field.adapter.count).map { field.adapter.getItem(it) })
            return
        }
        // The position of the exact label; `single` fails when the name is absent or listed twice.
        val position = (0 until field.adapter.count).single { field.adapter.getItem(it) == name }
        // The listener is called directly with null parent and view, as only the position is used
        // to pick.
        field.onItemClickListener.onItemClick(null, null, position, 0)
        settle(20)
        back(info, request, search)
    }

    /** The finished screen's result, handed to the screen that asked for it. */
    private fun back(info: Activity, request: Intent, screen: Activity) {
        // The screen must have finished itself with RESULT_OK before its result is handed on.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        settle(10)
    }

    /** The drawer's "Drug information" (my prescriptions group) opens the drug information screen. */
    private fun drugInformation(home: HomeActivity): DrugInteractionInfoActivity {
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        // Group and child are found by their label strings, so a renamed resource fails with index
        // -1 rather than tapping another entry.
        val group = groups.indexOf(home.getString(R.string.h_group_my_prescriptions))
        val child = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!
            .indexOf(home.getString(R.string.h_child_my_prescriptions_drug_information))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        list.expandGroup(group)
        settle(2)
        // Packed (group, child) becomes a flat list position counting group headers and expanded
        // children; if no earlier group is expanded, group 2's child 1 is at 2 + 1 + 1 = 4.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        // The row is clicked as the visible child at its offset from the first visible position;
        // when it is not laid out, the list itself stands in as the clicked view.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        val next: Intent = started(home)
        assertEquals(DrugInteractionInfoActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(DrugInteractionInfoActivity::class.java, next).setup().get()
        settle(5)
        return info
    }
}
