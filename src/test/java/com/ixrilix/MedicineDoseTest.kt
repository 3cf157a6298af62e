package com.ixrilix

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ixrilix.common.network.FirebaseMsgService
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo
import garteto.MedicineChestFragment
import garteto.MedicineChestFragment2
import garteto.MedicineChestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub
import java.net.URL

/** The medicine chest's doses: taken or skipped on the calendar page, from the reminder or on the dashboard card, and the refill count. */
@RunWith(RobolectricTestRunner::class)
class MedicineDoseTest {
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
    fun aDoseIsTakenOnTheCalendar() {
        val home = signedInHome()
        val lisinopril = row(calendarPage(home), "Lisinopril")
        take(lisinopril)
        assertEquals(1, lisinopril.drugInfoData.pillStatus)
        // The chest opened again shows it taken, one pill off its refill count (5: the seed's 6 less the dose it records taken).
        val again = row(calendarPage(home), "Lisinopril")
        assertEquals(home.getString(R.string.taken), again.getMBinding().takeField.getTitle())
        assertEquals(4.0, again.drugInfoData.refillLeft)
    }

    @Test
    fun aDoseIsSkippedOnTheCalendar() {
        val home = signedInHome()
        val atorvastatin = row(calendarPage(home), "Atorvastatin")
        atorvastatin.getMBinding().skipField.findViewById<View>(R.id.cl_option_layout).performClick()
        settle(10)
        assertEquals(0, atorvastatin.drugInfoData.pillStatus)
        // Skipped, not taken: the chest opened again shows it skipped, its refill count as it was (1: the seed's 2 less the dose
        // it records taken).
        val again = row(calendarPage(home), "Atorvastatin")
        assertEquals(home.getString(R.string.skipped), again.getMBinding().skipField.getTitle())
        assertEquals(1.0, again.drugInfoData.refillLeft)
    }

    @Test
    fun theLastPillAsksForTheCountLeft() {
        val home = signedInHome()
        // Atorvastatin's refill reminder is on with one pill left: taking it counts it off and asks for the count left.
        take(row(calendarPage(home), "Atorvastatin"))
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Last Pill", prompt.findViewById<TextView>(R.id.value_view)!!.text.toString())
        // Update with no count typed (the harmless mistake) asks again.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(2)
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(true, again !== prompt && again.isShowing)
        // 30 left: the chest opened again has that count.
        again.findViewById<android.widget.EditText>(R.id.input_field)!!.setText("30")
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(10)
        assertEquals(30.0, row(calendarPage(home), "Atorvastatin").drugInfoData.refillLeft)
    }

    @Test
    fun aDoseIsTakenFromItsReminder() {
        val home = signedInHome()
        // The manifest's receiver, which Robolectric's copy of the manifest leaves out (README).
        ContextCompat.registerReceiver(home.application, MedicineChestNotificationReceiver(), IntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The backend's reminder push for Lisinopril; its Take action as the member taps it.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
        val data = URL(System.getProperty("backend.url") + "/stub/dose-reminder?user=alex.rivera&drug=502").readText()
        Regex("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").findAll(data).forEach { push.putExtra(it.groupValues[1], it.groupValues[2]) }
        Robolectric.buildService(FirebaseMsgService::class.java).create().get().handleIntent(push)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reminder = shadowOf(manager).allNotifications.last()
        assertEquals(listOf("Take", "Skip"), reminder.actions.map { it.title.toString() })
        reminder.actions[0].actionIntent.send()
        settle(30)
        assertEquals(emptyList<Any>(), shadowOf(manager).allNotifications.filter { it === reminder })
        val lisinopril = row(calendarPage(home), "Lisinopril")
        assertEquals(1 to 4.0, lisinopril.drugInfoData.pillStatus to lisinopril.drugInfoData.refillLeft)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row's Take; a dose half an hour past its time asks when it was taken: on time. */
    private fun take(row: MCCalendarDrugInfo) {
        val before = ShadowDialog.getLatestDialog()
        row.getMBinding().takeField.findViewById<View>(R.id.cl_option_layout).performClick()
        settle(2)
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }
            ?.takeIf { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "When was this dose taken?" }
            ?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        settle(10)
    }

    @Test
    fun aDoseIsTakenOnTheDashboardCard() {
        // The card's Take is its next dose, the first still to come today: at noon here, Atorvastatin's (9 PM).
        val zone = java.util.TimeZone.getDefault()
        val utc = java.time.LocalTime.now(java.time.ZoneOffset.UTC).toSecondOfDay() / 60
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds((Math.floorMod(1440 - utc, 1440) - 720) * 60)))
        try {
            val home = signedInHome()
            settle(10)
            val card = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<MedicineChestFragment2>().single().requireBinding().medicineChestWidget
            assertEquals("Atorvastatin", card.nextDose?.drugName)
            card.getMBinding().actionButton.performClick()
            settle(10)
            assertEquals(home.getString(R.string.taken), row(calendarPage(home), "Atorvastatin").getMBinding().takeField.getTitle())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }
}

/** From the dashboard's medicine chest card (its title opens the chest), the chest's Calendar page: today's doses. */
internal fun calendarPage(home: com.ixrilix.modules.home.views.activities.HomeActivity): MedicineChestFragment {
    val card = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<MedicineChestFragment2>().single()
    card.requireBinding().medicineChestWidget.getMBinding().titleView.performClick()
    val chest = Robolectric.buildActivity(MedicineChestActivity::class.java, started(home)).setup().visible().get()
    settle(10)
    return chest.supportFragmentManager.fragments.filterIsInstance<MedicineChestFragment>().single()
}

internal fun row(calendar: MedicineChestFragment, drug: String): MCCalendarDrugInfo {
    val rows = calendar.binding.recyclerView
    rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
    settle(2)
    return (0 until rows.childCount).mapNotNull { find(rows.getChildAt(it)) }.first { it.drugInfoData?.drugName == drug }
}

internal fun find(v: View): MCCalendarDrugInfo? = when (v) {
    is MCCalendarDrugInfo -> v
    is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
    else -> null
}
