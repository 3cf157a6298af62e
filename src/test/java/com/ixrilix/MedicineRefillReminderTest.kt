/*
 * Drives a dose reminder all the way to the refill count: the stub backend's reminder payload is
 * copied into a push intent, the messaging service posts the reminder, and its Take action is
 * sent. The test then finds the notification titled with the last_pill string, opens
 * MedicineChestActivity from that notification's intent, and types a count into the chest's
 * prompt. Reopening the calendar page shows whether the count was kept. backend.url must be set
 * before signInHome runs, and each test clears it and stops Koin afterwards.
 */
package com.ixrilix

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ixrilix.common.network.FirebaseMsgService
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo
import garteto.MedicineChestFragment
import garteto.MedicineChestFragment2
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

/** The dose reminder's Take on a drug whose refills run out: the refill reminder opens the chest's prompt for the count left. */
@RunWith(RobolectricTestRunner::class)
class MedicineRefillReminderTest {
    @Before
    fun start() {
        // The URL uses the port BackendStub.start returns, so every later read of backend.url
        // reaches this run's stub.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Koin refuses a second start while a global context is running, so stopping it here lets
        // the next test sign in afresh.
        GlobalContext.stopKoin()
    }

    @Test
    fun theLastPillTakenFromItsReminderAsksForTheCountLeft() {
        val home = signedInHome()
        ContextCompat.registerReceiver(home.application, MedicineChestNotificationReceiver(), IntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Atorvastatin's reminder (refill reminder on, one pill left); its Take as the member taps it.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
        val data = URL(System.getProperty("backend.url") + "/stub/dose-reminder?user=alex.rivera&drug=501").readText()
        // Only "key":"value" pairs whose value is a quoted string become extras; numbers, booleans
        // and nested objects in the payload are skipped.
        Regex("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").findAll(data).forEach { push.putExtra(it.groupValues[1], it.groupValues[2]) }
        Robolectric.buildService(FirebaseMsgService::class.java).create().get().handleIntent(push)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The last notification posted is taken to be the dose reminder, and its first action is
        // Take.
        shadowOf(manager).allNotifications.last().actions[0].actionIntent.send()
        settle(30)
        // The refill reminder opens the chest with the drug's prompt; 30 typed is kept.
        val refill = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == home.getString(R.string.last_pill) }
        // savedIntent is the intent wrapped by the notification's PendingIntent, so building the
        // activity from it acts like tapping the notification.
        Robolectric.buildActivity(MedicineChestActivity::class.java, shadowOf(refill.contentIntent).savedIntent).setup().visible()
        settle(10)
        // The prompt is the one shown dialog that has a value_view; single fails if there are none
        // or several.
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.findViewById<TextView>(R.id.value_view) != null }
        assertEquals(home.getString(R.string.last_pill), prompt.findViewById<TextView>(R.id.value_view)!!.text.toString())
        prompt.findViewById<EditText>(R.id.input_field)!!.setText("30")
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(10)
        assertEquals(30.0, row(calendarPage(home), "Atorvastatin").drugInfoData.refillLeft)
    }
}
