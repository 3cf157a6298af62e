/*
 * Runs the fax transfer of a prescription end to end under Robolectric, against a BackendStub
 * server whose URL reaches the app through the backend.url property. Each test signs in, opens the
 * drug search, picks a drug and taps its Transfer button. Every next activity is built from the
 * intent the previous one started, and a result is handed back with receiveResult wherever a
 * screen was opened for one. What the app sent is checked by reading the server's /stub/transfers
 * record as raw JSON text. The class-level Config adds the PlaceGeocoder and MarkerIcons shadows
 * and instruments the maps model package for all three tests.
 */
package com.ixrilix

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPharmacySearchActivity
import garteto.DrugSearchHost
import garteto.PharmacyLocatorFragment
import garteto.PharmacySearchFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import java.net.URL

/** A drug's transfer by fax (non-MID) from a pharmacy's drug search: the pharmacy that holds it is searched by name, the fax is sent and recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class, MarkerIcons::class], instrumentedPackages = ["com.google.android.gms.maps.model"])
class TransferByFaxTest {
    /**
     * Base URL kept so the tests can read the server's transfer record after the app has sent its
     * request.
     */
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
        // Stopped in teardown so Koin's global context does not carry over into the next test's
        // Application.
        GlobalContext.stopKoin()
    }

    @Test
    fun aFaxTransferFromThePharmacysDrugSearchIsSentAndASecondOneIsRefused() {
        val drugSearch = drugSearch(signedInHome())
        val dpc = drugSearch.get()
        // single() fails the test unless exactly one DrugSearchHost fragment is attached to the
        // drug search.
        val host = dpc.supportFragmentManager.fragments.filterIsInstance<DrugSearchHost>().single()
        // A name that matches no drug: the suggestions' no-drug text.
        assertEquals(0, type(host, "xyz"))
        // The empty-result text comes from the app's string resource, not a literal.
        assertEquals(dpc.getString(R.string.no_drug_found), host.binding.noResultText.text.toString())
        // Lisinopril, filled at Springfield Pharmacy, priced at MAIN STREET PHARMACY: its Transfer opens the fax transfer screen.
        pick(host, "lis")
        // The priced row's patient pay is compared as a Double, and every step of the chain must
        // be non-null.
        assertEquals(2.14, host.binding.drugPriceRow!!.pricingInformation!!.memberCost!!.patientPayAmount)
        assertEquals("TRANSFER", host.binding.ctaLayout.ctaRow.ctaButton.text.toString())
        host.binding.ctaLayout.ctaRow.ctaButton.performClick()
        // started(dpc) yields the intent the Transfer button started; the fax transfer screen is
        // built from that intent.
        val screen = Robolectric.buildActivity(NonMIDTransferPrescriptionActivity::class.java, started(dpc)).setup().get()
        settle(3)
        // The root binding is cast to TransferLayoutBinding to reach its content and pricing
        // sections.
        val binding = screen.rootBinding as TransferLayoutBinding
        // The drug search's pharmacy: its street, then its city, state and zip.
        assertEquals("200 Main St, Springfield, IL 62701", binding.content.newPharmacyAddressText.text.toString())

        // The pharmacy that holds the prescription, found by its name near the zip.
        screen.findViewById<View>(R.id.update_pharmacy_text).performClick()
        // The pharmacy search is opened for a result; asked is kept so its result can be handed
        // back to this screen further down.
        val asked = shadowOf(screen).nextStartedActivity
        val search = Robolectric.buildActivity(TransferPharmacySearchActivity::class.java, asked).setup().get()
        settle(3)
        val form = search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacySearchFragment
        // The zip goes into the city field, and the IME Done action on the name field submits the
        // search.
        form.binding.etCity.setText("62701")
        form.binding.etPharmacy.setText("capitol")
        form.binding.etPharmacy.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(20)
        // After the search, the same container holds the locator fragment in place of the search
        // form.
        val found = search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacyLocatorFragment
        // Exactly one pharmacy must match the name and zip; a null result list counts as empty.
        assertEquals(listOf("CAPITOL DRUG"), found.pharmacyResults.orEmpty().map { it.pharmacyIdentity!!.pharmacyName })
        // The list as a phone lays it out (the test's windows are not measured).
        val list = found.binding.pharmacyListVertical
        // Width is fixed at 1080 EXACTLY and height capped at 2000 AT_MOST, so the list takes only
        // the height its rows need. Laying it out at that measured height then gives row 0 a view
        // holder that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
        // The search's result intent is delivered to the fax screen as RESULT_OK, just as the
        // system would on return.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(10)
        assertEquals("CAPITOL DRUG", binding.content.currentPharmacyNameText.text.toString())
        // The price shown is checked again after the current pharmacy has been chosen.
        assertEquals("$3.42", binding.pricingSection.priceText.text.toString())

        // A phone number cut short is refused before anything is sent.
        "217555".forEach { binding.content.patientPhoneInput.append(it.toString()) }
        // Six digits are too few: the tap is refused with a toast, and no confirmation screen is
        // started.
        binding.content.transferButton.performClick()
        assertEquals(screen.getString(R.string.please_enter_valid_phone_number), toast())

        "0100".forEach { binding.content.patientPhoneInput.append(it.toString()) }
        // The six digits plus four more make ten, shown formatted in the field; the request
        // carries the bare ten digits, as checked below.
        assertEquals("(217) 555-0100", binding.content.patientPhoneInput.text.toString())
        // The acknowledgement box must be ticked before the transfer is accepted.
        binding.content.acknowledgeCheckBox.isChecked = true
        binding.content.transferButton.performClick()
        // The confirmation activity being started is the sign that the transfer went through.
        assertEquals(ConfirmationActivity::class.java.name, started(screen).component!!.className)

        // The server's record of the member's transfers, returned as JSON text.
        val sent = URL("$backend/stub/transfers?user=alex.rivera").readText()
        // These checks are substring matches on compact JSON, so each expects no spaces around the
        // colon.
        assertEquals(true, sent.contains("\"fromPharmacy\":\"CAPITOL DRUG\"") && sent.contains("\"toPharmacy\":\"MAIN STREET PHARMACY\""))
        // isFlag is matched as the number 1, not as a string.
        assertEquals(true, sent.contains("\"drug\":\"LISINOPRIL\"") && sent.contains("\"phoneNumber\":\"2175550100\"") && sent.contains("\"isFlag\":1"))

        // Back on the drug search, the same drug's Transfer again: the already-transferred message with the new pharmacy's
        // number, and no fax screen.
        drugSearch.pause().resume()
        // The drug search is paused and resumed before this tap, and the same host and button are
        // reused afterwards.
        host.binding.ctaLayout.ctaRow.ctaButton.performClick()
        settle(20)
        assertEquals(screen.getString(R.string.already_transferred_drug, "(217) 555-0142"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The refused tap must start no activity.
        assertEquals(null, shadowOf(dpc).nextStartedActivity)
    }

    @Test
    fun aFaxTransferBeforeTheCurrentPharmacyIsPickedIsRefusedAndNothingIsSent() {
        // Same path as the first test up to the fax screen, but no current pharmacy is picked.
        val dpc = drugSearch(signedInHome()).get()
        val host = dpc.supportFragmentManager.fragments.filterIsInstance<DrugSearchHost>().single()
        pick(host, "lis")
        host.binding.ctaLayout.ctaRow.ctaButton.performClick()
        val screen = Robolectric.buildActivity(NonMIDTransferPrescriptionActivity::class.java, started(dpc)).setup().get()
        settle(3)
        val binding = screen.rootBinding as TransferLayoutBinding
        // The phone and the acknowledgement given, the pharmacy that holds the prescription not picked yet.
        "2175550100".forEach { binding.content.patientPhoneInput.append(it.toString()) }
        binding.content.acknowledgeCheckBox.isChecked = true
        binding.content.transferButton.performClick()
        // The refusal is a toast with this string resource, shown although the phone and the
        // acknowledgement were both given.
        assertEquals(screen.getString(R.string.sorry_current_new_pharmacy_cannot_be_same), toast())
        // Nothing is started from the screen.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // The server's record must not mention the drug at all, so no request was sent.
        assertEquals(false, URL("$backend/stub/transfers?user=alex.rivera").readText().contains("LISINOPRIL"))
    }

    @Test
    fun aFaxTransferToAPharmacyWhoseNpiIsAboveTheIntRangeIsSentAndRecorded() {
        // drugSearch is given a zip here, and the following asserts show the drug priced at a
        // pharmacy in that zip.
        val drugSearch = drugSearch(signedInHome(), "02134")
        val dpc = drugSearch.get()
        val host = dpc.supportFragmentManager.fragments.filterIsInstance<DrugSearchHost>().single()
        // Lisinopril priced at HARBOR PHARMACY, whose NPI 2293746158 is above 2147483647.
        pick(host, "lis")
        host.binding.ctaLayout.ctaRow.ctaButton.performClick()
        val screen = Robolectric.buildActivity(NonMIDTransferPrescriptionActivity::class.java, started(dpc)).setup().get()
        settle(3)
        val binding = screen.rootBinding as TransferLayoutBinding
        // The new pharmacy's address is built from its street, then its city, state and zip.
        assertEquals("12 Harbor St, Boston, MA 02134", binding.content.newPharmacyAddressText.text.toString())
        // CAPITOL DRUG holds the prescription.
        screen.findViewById<View>(R.id.update_pharmacy_text).performClick()
        // From here the current pharmacy is searched and picked exactly as in the first test.
        val asked = shadowOf(screen).nextStartedActivity
        val search = Robolectric.buildActivity(TransferPharmacySearchActivity::class.java, asked).setup().get()
        settle(3)
        val form = search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacySearchFragment
        form.binding.etCity.setText("62701")
        form.binding.etPharmacy.setText("capitol")
        form.binding.etPharmacy.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(20)
        // The locator's list is measured and laid out by hand so that row 0 has a view holder to
        // click.
        val list = (search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacyLocatorFragment).binding.pharmacyListVertical
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
        // Hands the search's result back to the fax screen as RESULT_OK.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(10)
        "2175550100".forEach { binding.content.patientPhoneInput.append(it.toString()) }
        binding.content.acknowledgeCheckBox.isChecked = true
        binding.content.transferButton.performClick()
        // A ten-digit phone, the acknowledgement and a picked pharmacy together let the transfer
        // through.
        assertEquals(ConfirmationActivity::class.java.name, started(screen).component!!.className)
        val sent = URL("$backend/stub/transfers?user=alex.rivera").readText()
        // 2293746158 exceeds Int.MAX_VALUE (2147483647) by 146262511, so the record must carry all
        // ten digits unchanged as a JSON number.
        assertEquals(true, sent.contains("\"toPharmacy\":\"HARBOR PHARMACY\"") && sent.contains("\"npi\":2293746158"))

        // The recorded transfer, read back with its NPI, refuses the same drug's Transfer again.
        drugSearch.pause().resume()
        host.binding.ctaLayout.ctaRow.ctaButton.performClick()
        settle(20)
        // The refusal message is formatted from the app's string resource with the new pharmacy's
        // phone.
        assertEquals(screen.getString(R.string.already_transferred_drug, "(617) 555-0166"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    /**
     * Reads the latest toast's text from the app's own toast layout by its toast_text id; the !!
     * fails if the toast has no view.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()
}
