package com.ixrilix

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.myletter.ui.MyLetterActivity
import garteto.ActivityMyLetterBinding
import garteto.ClaimHistoryFragment
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.PrescriptionTabsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/** Part H: the claims history and my letters, reached from the home screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class ClaimsDocumentsTest {
    @Before
    fun start() {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        GlobalContext.stopKoin()
    }

    /** The drawer's child [child] of [groupName], tapped, and the drawer closed. */
    private fun openChild(home: HomeActivity, groupName: Int, child: Int) {
        val layout = (home.rootBinding as DrawerLayoutBinding).drawerLayout
        layout.openDrawer(GravityCompat.START, false)
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val group = groups.indexOf(home.getString(groupName))
        val index = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!.indexOf(home.getString(child))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        list.expandGroup(group)
        settle(2)
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, index))
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        layout.closeDrawer(GravityCompat.START, false)
        settle(20)
    }

    /** The member's answer to the date picker that [field] opens. */
    private fun pickDate(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        settle(2)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(20)
    }

    private fun shown(page: ClaimHistoryFragment) = page.claimList.filterNotNull().map { it.transaction!!.dateOfService }

    @Test
    fun claimsHistoryIsFilteredByTheDatesPicked() {
        val home = signedInHome()
        openChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_claims_history)
        val page = (home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as ClaimHistoryFragment
        // From the first of the year: the member's own claims (not the dependent's), newest first.
        pickDate(page.binding.filterIcon, 2026, 0, 1)
        assertEquals(listOf("20261120", "20261102", "20261005", "20260314"), shown(page))
        assertEquals(View.VISIBLE, page.binding.claimList.visibility)

        // Up to October 1st: only the March claim.
        pickDate(page.binding.clearFilter, 2026, 9, 1)
        assertEquals(listOf("20260314"), shown(page))
        // A from-date after the to-date: no claims, and the page says so.
        pickDate(page.binding.filterIcon, 2026, 11, 1)
        assertEquals(emptyList<String>(), shown(page))
        assertEquals(View.VISIBLE, page.binding.noRecordFound.visibility)
        assertEquals(home.getString(R.string.on_screen_error_no_filter_applied), page.binding.noRecordFound.text.toString())
    }

    @Test
    fun myLettersListTheDecidedPriorAuthorization() {
        val home = signedInHome()
        openChild(home, R.string.h_group_other_resources, R.string.h_child_other_resources_my_letters)
        val letters = Robolectric.buildActivity(MyLetterActivity::class.java, started(home)).setup().get()
        settle(20)
        // One header and the approved Trulicity letter; the dependent's pending request has none.
        val list = (letters.rootBinding as ActivityMyLetterBinding).recyclerView
        assertEquals(2, list.adapter!!.itemCount)
    }
}
