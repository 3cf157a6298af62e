package com.ixrilix

import android.os.Looper
import com.ixrilix.modules.prescriptions.ui.activities.TransferPrescriptionActivity
import garteto.ActivityTransferPrescriptionBinding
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
    fun aTransferWithATypedButUnpickedDrugIsRefused() {
        val transfer = Robolectric.buildActivity(TransferPrescriptionActivity::class.java).setup().get()
        settle(5)
        val form = transfer.binding as ActivityTransferPrescriptionBinding
        form.drugNameInput.setText("Atorvastatin")
        form.submitButton.performClick()
        settle(5)
        assertEquals("Please select drug name", form.drugNameInput.error?.toString())
    }

    private fun settle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(100)
    }
}
