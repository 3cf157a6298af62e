/*
 * Tests two prescription screens against a local BackendStub: the transfer screen's drug-name
 * check and a new prescription request. Before each test the stub is started and its URL is
 * published as the system property backend.url. After each test the stub is stopped, the property
 * is cleared and the global Koin context is stopped. The transfer test reads an error on the
 * drug-name field twice, first with nothing picked and then with the picked drug edited. The
 * request test passes the second factor, fills the form, submits it and follows the request into
 * the success screen.
 */
package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionSuccessActivity
import com.ixrilix.modules.prescriptions.ui.activities.TransferPrescriptionActivity
import com.ixrilix.modules.dpc.api.Data
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.LocatedDrug
import garteto.ActivityTransferPrescriptionBinding
import garteto.AppContainer
import garteto.PrescriptionFormBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub
import java.net.URL
import java.time.Duration

/** The prescriptions' screens: the transfer screen's drug check, and a new prescription's request. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionRequestTest {
    /**
     * Base URL of the stub, rebuilt for each test; the value start(0) returns is used as its port.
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
        // Koin refuses a second global start, so the next test's application could not set up Koin
        // while this context still runs.
        GlobalContext.stopKoin()
    }

    @Test
    fun aTransferWithoutAPickedDrugIsRefused() {
        // The first screen is built before any drugPriceResponse is stored here, so only the typed
        // text fills the field.
        val typed = transfer()
        typed.drugNameInput.setText("Atorvastatin")
        typed.submitButton.performClick()
        assertEquals("Please select drug name", typed.drugNameInput.error?.toString())

        // The drug of the last price search fills the field; an edit drops it.
        AppContainer.getInstance().drugPriceResponse = DrugPriceResponse(Data(locatedDrug =
            LocatedDrug(gcn = 34567, brandName = "Atorvastatin", strengthDesc = "20 MG", dosageForm = "TABLET", brandGenericIndicator = "G")))
        // Built after the response is stored, so the field shows the located drug's brandName,
        // strengthDesc and dosageForm joined by spaces.
        val edited = transfer()
        assertEquals("Atorvastatin 20 MG TABLET", edited.drugNameInput.text.toString())
        // Any change to the filled text makes it no longer match the picked drug, so the submit is
        // refused again.
        edited.drugNameInput.append("X")
        edited.submitButton.performClick()
        assertEquals("Please select drug name", edited.drugNameInput.error?.toString())
    }

    @Test
    fun aFilledRequestIsSentAndTheSuccessScreenFollows() {
        // The second factor is passed first; the MFA activity then serves as the context for the
        // request screen's intent.
        val mfa = secondFactor()
        verify(mfa, sentCode(mfa))
        started(mfa)

        // As the drug price screen starts it: the priced drug rides along.
        val drug = LocatedDrug(gcn = 34567, brandName = "Atorvastatin", strengthDesc = "20 MG", dosageForm = "TABLET", brandGenericIndicator = "G")
        val screen = Robolectric.buildActivity(RequestPrescriptionActivity::class.java,
            Intent(mfa, RequestPrescriptionActivity::class.java).putExtra("LOCATED_DRUG", drug)).setup().get()
        settle(10)
        val form = screen.rootBinding as PrescriptionFormBinding
        assertEquals("Atorvastatin 20 MG TABLET", form.drugName.text.toString())
        form.firstName.setText("Dana")
        form.lastName.setText("Okafor")
        form.address.setText("12 Main St")
        form.city.setText("Boston")
        form.state.setText("MA")
        form.phone.setText("6175550100")
        form.zip.setText("02134")
        settle(2)
        // Ten typed digits come back grouped three, three and four, for example 6175550100 becomes
        // (617) 555-0100.
        assertEquals("(617) 555-0100", form.phone.getText())
        form.submitButton.performClick()
        // The zip goes out with its leading zero (the stand-in takes five digits).
        assertEquals("02134", screen.getViewModel().request?.providerZip)
        // The intent started last from the request screen names the success activity, so the
        // submit went through.
        assertEquals(RequestPrescriptionSuccessActivity::class.java.name, started(screen).component!!.className)
    }

    /**
     * Builds a fresh transfer screen each call, so it reads whatever AppContainer holds at that
     * moment.
     */
    private fun transfer(): ActivityTransferPrescriptionBinding {
        val screen = Robolectric.buildActivity(TransferPrescriptionActivity::class.java).setup().get()
        settle(5)
        return screen.binding as ActivityTransferPrescriptionBinding
    }
}
