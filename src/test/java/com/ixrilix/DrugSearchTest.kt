package com.ixrilix

import android.content.Intent
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.DrugInteractionAddDrugFragment
import garteto.DrugSuggestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

/** The drawer's drug information: search by name. */
@RunWith(RobolectricTestRunner::class)
class DrugSearchTest {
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
    fun aTypedNameListsTheMatchingDrugs() {
        val info = drugInformation(signedInHome())
        val tab = info.supportFragmentManager.fragments.filterIsInstance<DrugInteractionAddDrugFragment>().single()
        tab.binding.addDrugComponent.mBinding.rightCard.performClick()
        val next = started(info)
        assertEquals(DrugSuggestionActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(DrugSuggestionActivity::class.java, next).setup().get()
        settle(3)
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<DrugSuggestionFragment>().single()
        val field = fragment.binding.dropdown.autoCompleteText
        field.setText("xyz")
        settle(15)
        assertEquals(search.getString(R.string.no_drug_found), fragment.binding.errorText.text.toString())
        field.setText("lip")
        settle(15)
        assertEquals(listOf("LIPITOR - 20 MG TABLET"), (0 until field.adapter.count).map { field.adapter.getItem(it) })
    }

    /** The drawer's "Drug information" (my prescriptions group) opens the drug information screen. */
    private fun drugInformation(home: HomeActivity): DrugInteractionInfoActivity {
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val group = groups.indexOf(home.getString(R.string.h_group_my_prescriptions))
        val child = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!
            .indexOf(home.getString(R.string.h_child_my_prescriptions_drug_information))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        list.expandGroup(group)
        settle(2)
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        val next: Intent = started(home)
        assertEquals(DrugInteractionInfoActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(DrugInteractionInfoActivity::class.java, next).setup().get()
        settle(5)
        return info
    }
}
