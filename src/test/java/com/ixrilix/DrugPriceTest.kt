package com.ixrilix

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.home.views.activities.HomeActivity
import garteto.DrugRequestHandler
import garteto.LocalPriceFragment
import garteto.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.BackendStub

/** The bottom tab's drug price search: a drug priced at the pharmacies near a zip. */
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
    fun aDrugPricedNearAZipListsThePharmaciesCheapestFirst() {
        val home = signedInHome()
        // A zip of no known place: the local price tab finds no pharmacy.
        val nowhere = price(home, "00000", "lip", "LIPITOR")
        assertEquals(View.VISIBLE, nowhere.binding.noResultWidget.visibility)
        val local = price(home, "62701", "lip", "LIPITOR")
        assertEquals(listOf("MAIN STREET PHARMACY" to 3.22, "PRAIRIE HEALTH PHARMACY" to 3.78, "CAPITOL DRUG" to 4.78),
            local.currentRows!!.map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName to it.pricingInformation!!.memberCost!!.patientPayAmount })
    }

    private fun current(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_frag_container)

    /** The drug price tab's search form: the zip, a drug picked by name from the prefix's suggestions; the local price tab it opens. */
    private fun price(home: HomeActivity, zip: String, prefix: String, name: String): LocalPriceFragment {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_drug_price
        settle(5)
        val search = current(home) as SearchFragment
        search.binding.secondaryInput.text = zip
        search.binding.primaryInput.setText(prefix)
        Thread.sleep(3500)
        settle(10)
        val position = (0 until search.suggestionAdapter.count).single { (search.suggestionAdapter.items[it] as DrugRequestModel).name == name }
        search.binding.primaryInput.onItemClickListener.onItemClick(null, null, position, 0)
        settle(30)
        return (current(home) as DrugRequestHandler).pagerAdapter.localPrice()!!
    }
}
