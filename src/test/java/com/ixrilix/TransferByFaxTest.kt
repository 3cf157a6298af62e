package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPharmacySearchActivity
import garteto.DrugRequestHandler
import garteto.LocalPriceFragment
import garteto.PharmacyLocatorFragment
import garteto.PharmacySearchFragment
import garteto.SearchFragment
import garteto.TransferLayoutBinding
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
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import java.net.URL

/** A priced drug's transfer by fax request (non-MID): the pharmacy that holds it is searched by name, the fax is sent and recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class, MarkerIcons::class], instrumentedPackages = ["com.google.android.gms.maps.model"])
class TransferByFaxTest {
    private lateinit var backend: String

    @Before
    fun start() {
        backend = "http://127.0.0.1:" + BackendStub.start(0)
        System.setProperty("backend.url", backend)
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        GlobalContext.stopKoin()
    }

    @Test
    fun aFaxTransferToThePricedPharmacyIsSentAndRecorded() {
        val home = signedInHome()
        // Lipitor priced near 62701; its cheapest pharmacy is the new one, with the extras the price screen's transfer hands on.
        val row = price(home).currentRows!!.first()
        val pharmacy = row.pharmacyLocateResult!!
        val intent = Intent(home, NonMIDTransferPrescriptionActivity::class.java)
            .putExtra("Quantity", "30").putExtra("DaysSupply", "30")
            .putExtra("DrugName", IxriLix.getInstance().drugPriceResponse!!.data!!.locatedDrug)
            .putExtra("NewPharmacyInfo", pharmacy).putExtra("NewPharmacyName", pharmacy.pharmacyIdentity!!.pharmacyName)
            .putExtra("NewPharmacyPhoneNo", pharmacy.pharmacyContact!!.phone!!.phoneNumber)
            .putExtra("NewPharmacyCopayAmount", row.pricingInformation!!.memberCost!!.patientPayAmount!!)
        val screen = Robolectric.buildActivity(NonMIDTransferPrescriptionActivity::class.java, intent).setup().get()
        settle(3)
        val binding = screen.rootBinding as TransferLayoutBinding

        // The pharmacy that holds the prescription, found by its name near the zip.
        screen.findViewById<View>(R.id.update_pharmacy_text).performClick()
        val asked = shadowOf(screen).nextStartedActivity
        val search = Robolectric.buildActivity(TransferPharmacySearchActivity::class.java, asked).setup().get()
        settle(3)
        val form = search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacySearchFragment
        form.binding.etCity.setText("62701")
        form.binding.etPharmacy.setText("capitol")
        form.binding.etPharmacy.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(20)
        val found = search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacyLocatorFragment
        assertEquals(listOf("CAPITOL DRUG"), found.pharmacyResults.orEmpty().map { it.pharmacyIdentity!!.pharmacyName })
        // The list as a phone lays it out (the test's windows are not measured).
        val list = found.binding.pharmacyListVertical
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(10)
        assertEquals("CAPITOL DRUG", binding.content.currentPharmacyNameText.text.toString())
        assertEquals("$4.78", binding.pricingSection.priceText.text.toString())

        // A phone number cut short is refused before anything is sent.
        "217555".forEach { binding.content.patientPhoneInput.append(it.toString()) }
        binding.content.transferButton.performClick()
        assertEquals(screen.getString(R.string.please_enter_valid_phone_number), toast())

        "0100".forEach { binding.content.patientPhoneInput.append(it.toString()) }
        assertEquals("(217) 555-0100", binding.content.patientPhoneInput.text.toString())
        binding.content.acknowledgeCheckBox.isChecked = true
        binding.content.transferButton.performClick()
        assertEquals(ConfirmationActivity::class.java.name, started(screen).component!!.className)

        val sent = URL("$backend/stub/transfers?user=alex.rivera").readText()
        assertEquals(true, sent.contains("\"fromPharmacy\":\"CAPITOL DRUG\"") && sent.contains("\"toPharmacy\":\"MAIN STREET PHARMACY\""))
        assertEquals(true, sent.contains("\"drug\":\"LIPITOR\"") && sent.contains("\"phoneNumber\":\"2175550100\"") && sent.contains("\"isFlag\":1"))
    }

    /** The drug price tab's search: Lipitor near 62701; its local price tab. */
    private fun price(home: HomeActivity): LocalPriceFragment {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_drug_price
        settle(5)
        val search = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as SearchFragment
        search.binding.secondaryInput.text = "62701"
        search.binding.primaryInput.setText("lip")
        // The form asks for suggestions 3 s after the last keystroke.
        Thread.sleep(3000)
        fun position() = (0 until search.suggestionAdapter.count).singleOrNull { (search.suggestionAdapter.items[it] as DrugRequestModel).name == "LIPITOR" }
        repeat(50) { if (position() == null) settle(1) }
        search.binding.primaryInput.onItemClickListener.onItemClick(null, null, position()!!, 0)
        settle(30)
        return (home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DrugRequestHandler).pagerAdapter.localPrice()!!
    }

    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()
}
