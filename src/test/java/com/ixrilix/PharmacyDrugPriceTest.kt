package com.ixrilix

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.pharmacylocator.views.PharmacyDetailsActivity
import garteto.ActivityTransferPrescriptionBinding
import garteto.DrugSearchHost
import garteto.PharmacyDetailsFragment
import garteto.PharmacyLocatorFragment
import garteto.PharmacySearchFragment
import garteto.ResponseResult
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.BackendStub

/** A pharmacy's drug search from the pharmacy tab: a drug priced at that pharmacy and its call to action. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class, MarkerIcons::class], instrumentedPackages = ["com.google.android.gms.maps.model"])
class PharmacyDrugPriceTest {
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
    fun atTheIxriLixPharmacyADrugWithoutRxRequestsANewOne() {
        val dpc = drugSearch(signedInHome(), "60606").get()
        val host = dpc.supportFragmentManager.fragments.filterIsInstance<DrugSearchHost>().single()
        val cta = host.binding.ctaLayout.ctaRow.ctaButton
        // Metformin: neither a prescription nor a claim of the member.
        pick(host, "gluco")
        // Its price card: on the plan's formulary, for the quantity and days supply it was priced for.
        val footer = host.binding.include2
        assertEquals(listOf("Formulary", "60", "30"), listOf(host.requireView().findViewById<TextView>(R.id.tv_status).text.toString(),
            footer.quantityHolder.subtitleView.text.toString(), footer.daySupplyHolder.subtitleView.text.toString()))
        assertEquals("REQUEST RX", cta.text.toString())
        cta.performClick()
        assertEquals(RequestPrescriptionActivity::class.java.name, started(dpc).component!!.className)
    }

    @Test
    fun atTheIxriLixPharmacyADrugClaimedElsewhereIsTransferredToMailOrder() {
        val dpc = drugSearch(signedInHome(), "60606").get()
        val host = dpc.supportFragmentManager.fragments.filterIsInstance<DrugSearchHost>().single()
        val cta = host.binding.ctaLayout.ctaRow.ctaButton
        // Ozempic: no prescription of the member, but a claim of it at another pharmacy.
        pick(host, "ozem")
        assertEquals("TRANSFER", cta.text.toString())
        cta.performClick()
        val next = started(dpc)
        assertEquals(TransferPrescriptionActivity::class.java.name, next.component!!.className)
        // The transfer screen names the drug and the claim's pharmacy; with the pharmacy's address, it is sent.
        val screen = Robolectric.buildActivity(TransferPrescriptionActivity::class.java, next).setup().get()
        settle(5)
        val form = screen.binding as ActivityTransferPrescriptionBinding
        assertEquals(listOf("OZEMPIC 1 MG/DOSE PEN INJECTOR", "CAPITOL DRUG"), listOf(form.drugNameInput.text.toString(), form.pharmacyNameInput.text))
        form.addressInput.setText("415 Capitol Ave")
        form.cityInput.setText("Springfield")
        form.stateInput.setText("IL")
        form.phoneInput.setText("2175550178")
        form.zipInput.setText("62701")
        form.submitButton.performClick()
        settle(20)
        assertTrue((screen.viewModel.submitOrderResult!!.value as ResponseResult).isSuccess)
        assertTrue(screen.isFinishing)
    }
}

/** From the pharmacy tab: the pharmacies near the zip, the first one's details, its drug search. */
internal fun drugSearch(home: HomeActivity, zip: String = "62701"): ActivityController<PharmacyDpcActivity> {
    home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_pharm_locator
    settle(5)
    val search = current(home) as PharmacySearchFragment
    search.binding.etCity.setText(zip)
    search.binding.etCity.onEditorAction(EditorInfo.IME_ACTION_GO)
    settle(20)
    (current(home) as PharmacyLocatorFragment).binding.pharmacyListHorizontal.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    val details = Robolectric.buildActivity(PharmacyDetailsActivity::class.java, started(home)).setup().get()
    settle(5)
    (details.supportFragmentManager.findFragmentById(R.id.pharmacy_details_frag_container) as PharmacyDetailsFragment)
        .binding.adapterHolder.cardLayout.performClick()
    val dpc = Robolectric.buildActivity(PharmacyDpcActivity::class.java, started(details)).setup()
    settle(5)
    return dpc
}

/** Types a drug's name and picks the first suggestion, which is priced. */
internal fun pick(host: DrugSearchHost, name: String) {
    assertTrue(type(host, name) > 0)
    host.binding.drugSearchCard.medDropdown.onItemClickListener.onItemClick(null, null, 0, 0)
    settle(30)
}

/** Types a drug's name; the suggestions offered. */
internal fun type(host: DrugSearchHost, name: String): Int {
    val field = host.binding.drugSearchCard.medDropdown
    field.setText(name)
    settle(10)
    repeat(30) { if (field.adapter.count == 0) settle(1) }
    return field.adapter.count
}

private fun current(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_frag_container)
