package com.ixrilix

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo
import garteto.CommonUtils
import garteto.MedicineChestFragment
import garteto.MedicineChestFragment2
import garteto.TakenLateBinding
import garteto.TimePickerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/** A dose of the medicine chest recorded as taken late. */
@RunWith(RobolectricTestRunner::class)
class MedicineDoseLateTest {
    private val zone = TimeZone.getDefault()

    @Before
    fun start() {
        // The member's clock reads about noon, so Lisinopril's 8:00 dose is late whenever the test runs.
        val utc = ZonedDateTime.now(ZoneOffset.UTC)
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((12 * 60 - utc.hour * 60 - utc.minute) * 60)))
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        GlobalContext.stopKoin()
        TimeZone.setDefault(zone)
    }

    @Test
    fun aDoseIsTakenLate() {
        val home = signedInHome()
        val calendar = calendarPage(home)
        val lisinopril = row(calendar, "Lisinopril")
        // Take, and to "When was this dose taken?" the member answers "Taken late": the taken-late screen opens.
        lisinopril.getMBinding().takeField.findViewById<View>(R.id.cl_option_layout).performClick()
        settle(2)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("When was this dose taken?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val chest = calendar.requireActivity()
        settle(2)
        val asked = generateSequence { shadowOf(chest).nextStartedActivityForResult }.first { it.intent.component?.className == MCTakenLateActivity::class.java.name }
        val late = Robolectric.buildActivity(MCTakenLateActivity::class.java, asked.intent).setup().visible().get()
        val screen = late.rootBinding as TakenLateBinding
        // Save with no time chosen (the harmless mistake) sends nothing and keeps the screen open.
        screen.primaryButton.performClick()
        settle(5)
        assertEquals(false, late.isFinishing)
        // A time picked on the wheels (8, 30, AM) is the one the screen shows.
        screen.optionThree.findViewById<View>(R.id.cl_mc_field_item).performClick()
        settle(2)
        (late.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as TimePickerFragment).binding.run {
            hourWheel.setSelectedPosition(7, false)
            minuteWheel.setSelectedPosition(30, false)
            periodWheel.setSelectedPosition(0, false)
            header.confirmButton.performClick()
        }
        settle(2)
        assertEquals("8:30 AM", screen.optionTwo.getValueText())
        // Taken now: the screen closes with the dose taken, which the calendar row shows.
        val before = CommonUtils.getCurrentTimeHHmm()
        screen.optionOne.findViewById<View>(R.id.cl_mc_field_item).performClick()
        screen.primaryButton.performClick()
        settle(10)
        val after = CommonUtils.getCurrentTimeHHmm()
        assertTrue(late.isFinishing)
        shadowOf(chest).receiveResult(asked.intent, shadowOf(late).resultCode, shadowOf(late).resultIntent)
        settle(2)
        assertEquals(1, row(calendar, "Lisinopril").drugInfoData.pillStatus)
        // The chest opened again has it taken at that time, not at its 8:00, one pill off its refill count (5).
        val again = row(calendarPage(home), "Lisinopril").drugInfoData
        assertEquals(1 to 4.0, again.pillStatus to again.refillLeft)
        assertTrue(again.timeTaken in setOf(before, after))
    }
}
