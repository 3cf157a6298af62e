package com.ixrilix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import garteto.ClaimHistoryFragment
import garteto.PrescriptionListFragment
import garteto.PrescriptionTabsFragment
import garteto.PriorAuthFragment
import garteto.TaxReportsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun theTabListsTheActivePrescriptionsAndTheDrawerOpensItsPages() {
        val home = signedInHome()
        // Closing the first walkthrough stores the member's prescriptions, which the list shows.
        fun skip(v: View): View? = if (v is TextView && v.text == "Skip") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { skip(g.getChildAt(it)) } }
        skip(home.window.decorView)!!.performClick()
        settle(20)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_my_prescriptions
        settle(20)
        val tabs = home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment
        val list = tabs.currentFragment() as PrescriptionListFragment
        // The list starts on the active ones: the seed's two inactive prescriptions are left out.
        assertEquals(listOf("Atorvastatin Calcium 20 MG Tablet", "Lisinopril 10 MG Tablet"), list.listAdapter!!.prescriptions.map { it.drugName })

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
    }
}
