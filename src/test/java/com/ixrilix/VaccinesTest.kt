package com.ixrilix

import android.view.View
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.ixrilix.cpp.R
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.ui.main.VaccineMainActivity
import garteto.DpcAndVaccineAdapter
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.VaccineMainFragment
import garteto.VaccineRecommendedFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

/** The drawer's vaccines: the member's recommended vaccines from the stand-in (the flu shot was filled, so it is not). */
@RunWith(RobolectricTestRunner::class)
class VaccinesTest {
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
    fun theDrawersVaccinesListTheMembersRecommendedVaccines() {
        val home = signedInHome()
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val group = groups.indexOf(home.getString(R.string.h_group_my_prescriptions))
        val child = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!.indexOf(home.getString(R.string.h_child_my_prescriptions_vaccines))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        list.expandGroup(group)
        settle(2)
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        val next = started(home)
        assertEquals(VaccineMainActivity::class.java.name, next.component!!.className)

        val vaccines = Robolectric.buildActivity(VaccineMainActivity::class.java, next).setup().get()
        settle(10)
        val main = vaccines.supportFragmentManager.findFragmentByTag(VaccineMainFragment::class.java.name) as VaccineMainFragment
        val page = main.childFragmentManager.fragments.filterIsInstance<VaccineRecommendedFragment2>().single()
        assertEquals(View.VISIBLE, page.binding.recyclerView.visibility)
        val shown = (page.binding.recyclerView.adapter as DpcAndVaccineAdapter).currentList
        assertEquals(listOf("Shingles vaccine"), shown.map { (it as VaccineAdapterModel).vaccineConfig!!.vaccineName })
    }
}
