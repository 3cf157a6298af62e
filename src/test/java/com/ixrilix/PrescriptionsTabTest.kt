package com.ixrilix

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionFilterActivity
import com.ixrilix.modules.barcode.ui.barcode.BarcodeActivity
import com.ixrilix.modules.barcode.ui.orderlist.OrderListActivity
import garteto.ClaimHistoryFragment
import garteto.DashboardFragment
import garteto.MyPrescriptionFragment
import garteto.OrderListBinding
import garteto.OrderListFragment
import garteto.RefillFragment
import org.robolectric.shadows.ShadowDialog
import garteto.PrescriptionDetailBinding
import garteto.PrescriptionListFragment
import garteto.PrescriptionSortFragment
import garteto.PrescriptionTabsFragment
import garteto.PriorAuthFragment
import garteto.TaxReportsFragment
import androidx.test.platform.app.InstrumentationRegistry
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
import stubs.BackendStub

/** The prescriptions tab: its pages, and the member's prescriptions on its list. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionsTabTest {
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

    /** The list's row at a position, laid out at a phone's size (the pager leaves the list unmeasured here). */
    private fun row(list: PrescriptionListFragment, position: Int): View = list.binding.presList.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun names(list: PrescriptionListFragment) = list.listAdapter!!.prescriptions.map { it.drugName }

    /** The prescriptions tab's list, opened from the bottom navigation. */
    private fun prescriptionList(home: com.ixrilix.modules.home.views.activities.HomeActivity): PrescriptionListFragment {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_my_prescriptions
        settle(20)
        return (home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as PrescriptionListFragment
    }

    /** The list's filter screen: ticks the prescription statuses given and applies them. */
    private fun filter(home: Activity, list: PrescriptionListFragment, vararg statuses: String) {
        list.binding.filterBar.filterButton.performClick()
        val next = started(home)
        val screen = Robolectric.buildActivity(PrescriptionFilterActivity::class.java, next).setup().get()
        screen.findViewById<View>(R.id.prescription_status_title).performClick()
        settle(2)
        for (status in statuses) screen.findViewById<RecyclerView>(R.id.prescription_status_list).run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
            (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.filter_text) }.first { it.text == status }.performClick()
        }
        screen.findViewById<View>(R.id.button).performClick()
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        settle(10)
    }

    @Test
    fun theTabListsSortsAndOpensItsPagesAndARowsDetailTurnsTheRxInactive() {
        val home = signedInHome()
        // Closing the first walkthrough stores the member's prescriptions, which the list shows.
        skipWalkthrough(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_my_prescriptions
        settle(20)
        val tabs = home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment
        var list = tabs.currentFragment() as PrescriptionListFragment
        // The list starts on the active ones: the seed's two inactive prescriptions are left out.
        assertEquals(listOf("Atorvastatin Calcium 20 MG Tablet", "Lisinopril 10 MG Tablet"), names(list))
        // Each row's price is the member's price of the prescription.
        assertEquals(listOf("$10", "$5"), (0..1).map { row(list, it).findViewById<TextView>(R.id.price).text.toString() })

        // The drawer's children of My prescriptions open their pages; a name no page has opens the list.
        for ((child, page) in listOf(R.string.h_child_my_prescriptions_claims_history to ClaimHistoryFragment::class.java,
                R.string.h_child_my_prescriptions_prior_authorizations to PriorAuthFragment::class.java,
                R.string.h_child_my_prescriptions_tax_reports to TaxReportsFragment::class.java,
                R.string.h_child_my_prescriptions_drug_information to PrescriptionListFragment::class.java)) {
            home.pendingChildName = home.getString(child)
            home.openPendingChild()
            settle(10)
            assertEquals(page, tabs.currentFragment()!!.javaClass)
            assertTrue(tabs.currentFragment()!!.isAdded)
        }
        list = tabs.currentFragment() as PrescriptionListFragment

        // The sort sheet's Drug Name orders the list by it (Z to A, as the list sorts names).
        list.binding.sortButton.performClick()
        settle(5)
        val sheet = list.parentFragmentManager.findFragmentByTag("SortingFragment") as PrescriptionSortFragment
        sheet.requireView().findViewWithTag<View>("Drug Name").performClick()
        settle(10)
        assertEquals(listOf("Lisinopril 10 MG Tablet", "Atorvastatin Calcium 20 MG Tablet"), names(list))

        // A row opens its detail; its switch sends inactive, then active, then inactive (the switch
        // shows each state the stand-in took); the Rx then leaves the list of active ones.
        row(list, 0).performClick()
        val next = started(home)
        val detail = Robolectric.buildActivity(PrescriptionDetailActivity::class.java, next).setup().get()
        settle(10)
        val binding = detail.rootBinding as PrescriptionDetailBinding
        assertEquals(listOf("Lisinopril 10 MG Tablet", "$5"), listOf(binding.drugNameView.text.toString(), binding.drugPriceView.text.toString()))
        // The stand-in's detail of the Rx (a MID member's): its prescriber, quantity and refills (one refill claimed); an
        // eligible refill has no status words (only processing, too soon and plan not started have).
        assertEquals(listOf("Dana Whitfield", "800 E Carpenter St, Springfield", "IL 62769", "30", "6.0 Refills authorized, 5.0 Refills remaining", ""),
            listOf(binding.prescriberView, binding.prescriberAddressView, binding.prescriberCityView, binding.quantityView,
                binding.refillsRemainingView, binding.refillStatusView).map { it.text.toString() })
        // Its refill status is eligible: ADD TO CART puts it in the cart.
        assertEquals("ADD TO CART", binding.refillButton.text.toString())
        binding.refillButton.performClick()
        settle(15)
        assertEquals("IN CART", binding.refillButton.text.toString())
        for (state in listOf(R.string.inactive_rx, R.string.active_rx, R.string.inactive_rx)) {
            binding.switchItem.contentLayout.performClick()
            settle(10)
            assertEquals(detail.getString(state), binding.switchItem.switchView.text.toString())
        }
        detail.onBackPressed()
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        settle(10)
        assertEquals(listOf("Atorvastatin Calcium 20 MG Tablet"), names(list))
    }

    @Test
    fun theDashboardCardsPrescriptionOpensItsDetail() {
        val home = signedInHome()
        skipWalkthrough(home)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment
        val rows = (dashboard.childFragmentManager.findFragmentByTag("prescription") as MyPrescriptionFragment).binding.prescriptionContainer
        // The card's last row (not its first) opens the detail of its own prescription.
        val row = rows.getChildAt(rows.childCount - 1)
        val name = row.findViewById<TextView>(R.id.drug_name).text.toString()
        assertTrue(rows.childCount > 1)
        row.performClick()
        val detail = Robolectric.buildActivity(PrescriptionDetailActivity::class.java, started(home)).setup().get()
        settle(10)
        assertEquals(name, detail.prescription.drugName)
    }

    @Test
    fun anInactivePrescriptionMadeActiveAgainShowsInTheActiveList() {
        val home = signedInHome()
        skipWalkthrough(home)
        val list = prescriptionList(home)
        // The filter screen's prescription status: Inactive ticked, Active unticked.
        filter(home, list, "Inactive", "Active")
        assertEquals(listOf("Amoxicillin 500 MG Capsule", "Influenza Vaccine 0.5 ML Syringe"), names(list).sortedBy { it })
        row(list, names(list).indexOf("Amoxicillin 500 MG Capsule")).performClick()
        val next = started(home)
        val detail = Robolectric.buildActivity(PrescriptionDetailActivity::class.java, next).setup().get()
        settle(10)
        (detail.rootBinding as PrescriptionDetailBinding).switchItem.contentLayout.performClick()
        settle(10)
        detail.onBackPressed()
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        settle(10)
        filter(home, list, "Active", "Inactive")
        assertTrue(names(list).contains("Amoxicillin 500 MG Capsule"))
        assertTrue(!names(list).contains("Influenza Vaccine 0.5 ML Syringe"))
    }

    @Test
    fun anEligibleRefillAddedFromTheListIsInTheCart() {
        val home = signedInHome()
        skipWalkthrough(home)
        val list = prescriptionList(home)
        // Lisinopril's refill is eligible: its row's add puts it in the cart; Atorvastatin's ("Active") adds nothing.
        row(list, names(list).indexOf("Atorvastatin Calcium 20 MG Tablet")).findViewById<View>(R.id.status_new).performClick()
        row(list, names(list).indexOf("Lisinopril 10 MG Tablet")).findViewById<View>(R.id.status_new).performClick()
        settle(15)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        settle(10)
        assertEquals("1", home.toolbar!!.menu.findItem(R.id.action_cart).actionView!!.findViewById<TextView>(R.id.cart_badge).text.toString())
    }

    @Test
    fun aTypedRxNumberFindsItsOrderAndAnUnknownOneIsNotFound() {
        val home = signedInHome()
        skipWalkthrough(home)
        prescriptionList(home).binding.addButton.performClick()
        val barcode = Robolectric.buildActivity(BarcodeActivity::class.java, started(home)).setup().get()
        settle(5)
        val refill = barcode.supportFragmentManager.findFragmentByTag(RefillFragment::class.java.name) as RefillFragment
        refill.binding.etPrescriptionNumber.editText.setText("7009999")
        refill.binding.btnSubmitNumber.performClick()
        settle(15)
        assertEquals(home.getString(R.string.rx_number_not_found_description),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // Lisinopril's number: its refill is eligible, and the order list shows it with its copay.
        refill.binding.etPrescriptionNumber.editText.setText("7001002")
        refill.binding.btnSubmitNumber.performClick()
        val orders = Robolectric.buildActivity(OrderListActivity::class.java, started(barcode)).setup().get()
        settle(5)
        val list = orders.supportFragmentManager.findFragmentByTag(OrderListFragment::class.java.name) as OrderListFragment
        assertEquals("$5", (list.binding as OrderListBinding).mTotal.text.toString())
    }
}
