package com.ixrilix

import android.os.Looper
import com.ixrilix.modules.prescriptions.ui.activities.TransferPrescriptionActivity
import com.ixrilix.modules.dpc.api.Data
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.LocatedDrug
import garteto.ActivityTransferPrescriptionBinding
import garteto.AppContainer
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
import java.time.Duration

/** The prescriptions' screens: the transfer screen's drug check. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionRequestTest {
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
    fun aTransferWithoutAPickedDrugIsRefused() {
        val typed = transfer()
        typed.drugNameInput.setText("Atorvastatin")
        typed.submitButton.performClick()
        assertEquals("Please select drug name", typed.drugNameInput.error?.toString())

        // The drug of the last price search fills the field; an edit drops it.
        AppContainer.getInstance().drugPriceResponse = DrugPriceResponse(Data(locatedDrug =
            LocatedDrug(gcn = 34567, brandName = "Atorvastatin", strengthDesc = "20 MG", dosageForm = "TABLET", brandGenericIndicator = "G")))
        val edited = transfer()
        assertEquals("Atorvastatin 20 MG TABLET", edited.drugNameInput.text.toString())
        edited.drugNameInput.append("X")
        edited.submitButton.performClick()
        assertEquals("Please select drug name", edited.drugNameInput.error?.toString())
    }

    private fun transfer(): ActivityTransferPrescriptionBinding {
        val screen = Robolectric.buildActivity(TransferPrescriptionActivity::class.java).setup().get()
        settle(5)
        return screen.binding as ActivityTransferPrescriptionBinding
    }

    private fun settle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(100)
    }
}
