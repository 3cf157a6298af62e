/*
 * Tests the app's messaging service in isolation. Each test builds FirebaseMsgService with
 * Robolectric, passes it intents through handleIntent, and reads the results from the shadowed
 * NotificationManager or from shared preferences. receive snapshots the posted notifications
 * before delivery and returns only the new one, so earlier posts in the same test don't affect the
 * result. No backend is started here, and Koin is stopped after every test.
 */
package com.ixrilix

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ixrilix.common.network.FirebaseMsgService
import com.ixrilix.modules.alertsnotification.models.NotificationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An incoming push message, as the system hands it to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @After
    fun stop() = GlobalContext.stopKoin()

    @Test
    fun anAlertAndAMedicineChestReminderArePostedOnTheirChannels() {
        // An Alert message is posted on the med_impact channel, with its message as the text and
        // no action buttons.
        val alert = receive("notificationType" to "Alert", "notificationId" to "12", "title" to "Refill ready", "message" to "Your refill is ready")
        assertEquals("med_impact", alert.channelId)
        assertEquals("Your refill is ready", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(0, NotificationCompat.getActionCount(alert))

        // A MedicineChest message carries its ids as strings; the Take intent must carry them back
        // as the ints 3 and 44.
        val dose = receive("notificationType" to "MedicineChest", "medicineChestId" to "3", "drugId" to "44", "title" to "Dose time", "message" to "Take your dose")
        assertEquals("MC_IxriLix", dose.channelId)
        assertEquals("Take your dose", dose.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Take", "Skip"), dose.actions.map { it.title.toString() })
        val take = shadowOf(dose.actions[0].actionIntent).savedIntent
        assertEquals("Taken", take.getStringExtra("Action"))
        // getParcelableExtra(String) is deprecated from API 33, but the typed overload doesn't
        // exist on older levels.
        @Suppress("DEPRECATION")
        val chest = take.getParcelableExtra<NotificationData>("NOTIFICATION")!!
        assertEquals(3 to 44, chest.medicineChestId to chest.drugId)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Comparing sets means each channel id is counted once, however many notifications use it.
        assertEquals(setOf("med_impact", "MC_IxriLix"), manager.notificationChannels.map { it.id }.toSet())
    }

    @Test
    fun aNewTokenIsKeptAndPostsNoAlert() {
        val service = Robolectric.buildService(FirebaseMsgService::class.java).create().get()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val before = shadowOf(manager).allNotifications
        // The NEW_TOKEN action sends the intent to token handling rather than message display.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token-1"))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("IxrilixPref", Context.MODE_PRIVATE)
        assertEquals("device-token-1", prefs.getString("firebase_token", null))
        // An unchanged list shows the token handling posted no notification.
        assertEquals(before, shadowOf(manager).allNotifications)
    }

    /** Delivers a data message to the service and returns the notification it posts. */
    private fun receive(vararg data: Pair<String, String>): Notification {
        val service = Robolectric.buildService(FirebaseMsgService::class.java).create().get()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        for ((key, value) in data) intent.putExtra(key, value)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val before = shadowOf(manager).allNotifications
        service.handleIntent(intent)
        // single fails the test if the message posted nothing or more than one notification.
        return (shadowOf(manager).allNotifications - before.toSet()).single()
    }
}
