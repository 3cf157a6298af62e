package com.ixrilix

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import garteto.PrescriptionListFragment
import garteto.PrescriptionTabsFragment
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
    fun theTabOpensOnThePrescriptionList() {
        val home = signedInHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_my_prescriptions
        settle(20)
        val tabs = home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment
        assertEquals(4, tabs.adapter.itemCount)
        val list = tabs.currentFragment() as PrescriptionListFragment
        assertTrue(list.isAdded)
    }
}
