package com.ixrilix

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.Attribute
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import garteto.DrugAttributesFragment
import garteto.DrugDetailUiState
import garteto.DrugInteractionAddDrugFragment
import garteto.DrugRequestHandler
import garteto.DrugSuggestionFragment
import garteto.LocalPriceFragment
import garteto.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendStub

/** The bottom tab's drug price search (a drug priced at the pharmacies near a zip), and a drug's information. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class DrugPriceTest {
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
    fun aDrugPricedNearAZipListsThePharmaciesCheapestFirstAndAPickedDrugOpensItsInformation() {
        val home = signedInHome()
        // A zip of no known place: the local price tab finds no pharmacy.
        val nowhere = price(home, "00000", "lip", "LIPITOR")
        assertEquals(View.VISIBLE, nowhere.binding.noResultWidget.visibility)
        val local = price(home, "62701", "lip", "LIPITOR")
        assertEquals(listOf("MAIN STREET PHARMACY" to 3.22, "PRAIRIE HEALTH PHARMACY" to 3.78, "CAPITOL DRUG" to 4.78),
            local.currentRows!!.map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName to it.pricingInformation!!.memberCost!!.patientPayAmount })

        // The drawer's drug information: a drug picked by name opens its attributes.
        drawerChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_drug_information)
        val info = Robolectric.buildActivity(DrugInteractionInfoActivity::class.java, started(home)).setup().get()
        settle(5)
        info.supportFragmentManager.fragments.filterIsInstance<DrugInteractionAddDrugFragment>().single()
            .binding.addDrugComponent.mBinding.rightCard.performClick()
        val request = started(info)
        val search = Robolectric.buildActivity(DrugSuggestionActivity::class.java, request).setup().get()
        settle(3)
        val field = search.supportFragmentManager.fragments.filterIsInstance<DrugSuggestionFragment>().single().binding.dropdown.autoCompleteText
        field.setText("lip")
        repeat(50) { if (field.adapter.count == 0) settle(1) }
        field.onItemClickListener.onItemClick(null, null, 0, 0)
        settle(30)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(10)
        val attributes = (info.supportFragmentManager.findFragmentByTag(DrugAttributesFragment::class.java.name)!! as DrugAttributesFragment)
            .binding.let { (it as DrugDetailUiState).attributeList.expandableListAdapter }
        assertEquals(listOf("How to use", "Side effects", "Precautions"),
            (0 until 3).map { (attributes.getGroup(it) as Attribute).title })
    }

    private fun current(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_frag_container)

    /** The drug price tab's search form: the zip, a drug picked by name from the prefix's suggestions; the local price tab it opens. */
    private fun price(home: HomeActivity, zip: String, prefix: String, name: String): LocalPriceFragment {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_drug_price
        settle(5)
        val search = current(home) as SearchFragment
        search.binding.secondaryInput.text = zip
        search.binding.primaryInput.setText(prefix)
        // The form asks for suggestions 3 s after the last keystroke.
        Thread.sleep(3000)
        fun position() = (0 until search.suggestionAdapter.count).singleOrNull { (search.suggestionAdapter.items[it] as DrugRequestModel).name == name }
        repeat(50) { if (position() == null) settle(1) }
        val position = position()!!
        search.binding.primaryInput.onItemClickListener.onItemClick(null, null, position, 0)
        settle(30)
        return (current(home) as DrugRequestHandler).pagerAdapter.localPrice()!!
    }
}
