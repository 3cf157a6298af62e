/*
 * Drives the notification screens of a signed-in home screen through Robolectric, against a local
 * backend started for each test whose address reaches the app through the backend.url system
 * property. The first test works through the notification preferences. It swaps the text-message
 * phone through the phone picker and the add-phone screen, picks a time zone and saves. It then
 * reopens the preferences to check what was kept, and switches paperless delivery on and off. The
 * second test opens an alert from the toolbar bell, then hands two push intents to the messaging
 * service and follows their posted notifications into the dialog and detail screens. Screens are
 * built by hand from the intents each step starts, results are passed back with receiveResult, and
 * read flags are checked by reloading the bell's list through the alerts helper.
 */
package com.ixrilix

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.common.network.FirebaseMsgService
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity
import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import garteto.AlertViewHolder
import garteto.BaseBindingView
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity
import garteto.AlertsDetailBinding
import garteto.CartItemViewHolder
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.EditTextSpinnerBinding
import garteto.NotificationPhonesBinding
import garteto.NotificationsActivityBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The member's notifications from the home screen: preferences with alert phones and time zone, a next step, a popup push. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Base URL of the local backend for the current test, built from the value BackendStub.start
     * returns.
     */
    private lateinit var backend: String

    @Before
    fun start() {
        // The value returned by start is used as the port, so each test talks to the server
        // started for it.
        backend = "http://127.0.0.1:" + BackendStub.start(0)
        // Set in @Before so it is in place before any test builds the home screen.
        System.setProperty("backend.url", backend)
    }

    @After
    fun stop() {
        BackendStub.stop()
        // Cleared so the property does not carry over into test classes that run later in the same
        // JVM.
        System.clearProperty("backend.url")
        // Koin's global context is stopped so the next test's application starts without one left
        // over.
        GlobalContext.stopKoin()
    }

    @Test
    fun preferencesWithAnAddedPhoneAndATimeZoneAndPaperlessAreSavedAndReloaded() {
        val home = signedInHome()
        // drawerChild returns a plain Activity; the cast pins down which screen this drawer label
        // leads to.
        var prefs = drawerChild(home, R.string.h_child_account_and_settings_notification_settings) as NotificationSettingsNewActivity
        // On this screen rootBinding is a CartItemViewHolder: model holds the opt-in switch and
        // phone views, priceView the time zone and actionButton the save button.
        var screen = prefs.rootBinding as CartItemViewHolder
        // The seed's preferences: text messages to the member's phone, Central time.
        assertTrue(screen.model.optInSwitch.isChecked)
        // communicationType is read from the activity, not from a view.
        assertEquals("sms", prefs.communicationType)
        // strip keeps digits only, so parentheses, spaces or dashes in the shown number do not
        // affect the comparison.
        assertEquals("5550100123", strip(screen.model.smsPhoneText.text))
        assertEquals("Central", screen.priceView.text.toString())

        // The text number opens the phone picker, whose add button opens the add-phone screen.
        screen.model.smsPhoneSelector.performClick()
        // Robolectric does not launch started activities, so the picker is built from the intent
        // the click asked for.
        val pickerIntent = started(prefs)
        val picker = Robolectric.buildActivity(NotificationPhonesActivity::class.java, pickerIntent).setup().get()
        settle(10)
        (picker.rootBinding as NotificationPhonesBinding).addPhoneButton.performClick()
        val addIntent = started(picker)
        val add = Robolectric.buildActivity(AddPhonePrefActivity::class.java, addIntent).setup().get()
        val field = (add.rootBinding as EditTextSpinnerBinding).editText
        // A partial number is entered first to reach the validation branch, which answers with a
        // toast, not a dialog.
        field.setText("(617) 555")
        add.findViewById<android.view.View>(R.id.submit).performClick()
        settle(5)
        assertEquals(add.getString(R.string.enter_valid_phone_number), toast())
        // With ten digits the number passes validation, and the backend call leads to the success
        // dialog.
        field.setText("(617) 555-0199")
        add.findViewById<android.view.View>(R.id.submit).performClick()
        settle(10)
        // The success message is an androidx AlertDialog, read as the latest dialog ShadowDialog
        // saw.
        val done = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Success! Your phone number has been added.", done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(2)
        // Confirming the dialog finishes the add screen, and only then is its result read.
        assertTrue(add.isFinishing)
        // Results are not delivered between separately built activities, so the add screen's code
        // and data are handed to the picker by hand.
        shadowOf(picker).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        settle(10)
        // The added phone is listed; picking it returns it to the preferences.
        val list = (picker.rootBinding as NotificationPhonesBinding).phonesRecyclerView
        // Gives the list a fixed box so its rows exist as child views before they are read.
        layOut(list)
        // single fails if the new number is listed twice or not at all, so it also checks that
        // adding made no duplicate.
        val added = (0 until list.childCount).map { list.getChildAt(it) as RadioButton }.single { strip(it.text) == "6175550199" }
        added.performClick()
        (picker.rootBinding as NotificationPhonesBinding).saveButton.performClick()
        // RESULT_OK with the picker's data is the path that writes the chosen phone into the
        // preferences screen.
        shadowOf(prefs).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("6175550199", strip(screen.model.smsPhoneText.text))

        // A time zone chosen on the wheel, then saved.
        screen.priceView.performClick()
        settle(3)
        // The position is looked up in timeZoneNames so the test does not depend on the wheel's
        // order.
        prefs.settingsState.binding.wheelView.setSelectedPosition(prefs.timeZoneNames.indexOf("Pacific"), false)
        // Confirm only puts the wheel's choice into priceView; actionButton saves it.
        prefs.settingsState.binding.header.confirmButton.performClick()
        assertEquals("Pacific", screen.priceView.text.toString())
        screen.actionButton.performClick()
        settle(15)
        assertEquals(prefs.getString(R.string.notification_updation_success), toast())

        // The next visit loads what was saved.
        prefs = drawerChild(home, R.string.h_child_account_and_settings_notification_settings) as NotificationSettingsNewActivity
        screen = prefs.rootBinding as CartItemViewHolder
        assertEquals("6175550199", strip(screen.model.smsPhoneText.text))
        assertEquals("Pacific", screen.priceView.text.toString())
        // Nothing has changed on the fresh screen, so the save button is expected to be off.
        assertFalse(screen.actionButton.isEnabled)

        // Paperless delivery: the switch enrols the member, then opts out; each visit loads what was kept.
        for (enrol in listOf(true, false)) {
            val paperless = (drawerChild(home, R.string.h_child_account_and_settings_paperless_delivery_settings) as PaperlessDeliveryActivity).rootBinding as BaseBindingView
            assertEquals(!enrol, paperless.toggleSwitch.isChecked)
            paperless.toggleSwitch.performClick()
            settle(10)
            assertEquals(home.getString(R.string.pld_success), toast())
        }
        // A third visit checks that the opt-out was kept.
        assertFalse(((drawerChild(home, R.string.h_child_account_and_settings_paperless_delivery_settings) as PaperlessDeliveryActivity).rootBinding as BaseBindingView).toggleSwitch.isChecked)
    }

    @Test
    fun aNextStepActedOnAndAPopupPushShowingTheInAppDialog() {
        val home = signedInHome()
        // The toolbar's bell lists the alerts; the next step's alert opens, and its button acts on it.
        shadowOf(home).clickMenuItem(R.id.action_notification)
        // clickMenuItem only asks for NotificationActivity; it is built here from the intent the
        // home screen started.
        val bell = Robolectric.buildActivity(NotificationActivity::class.java, started(home)).setup().get()
        settle(10)
        val list = (bell.rootBinding as NotificationsActivityBinding).recyclerView
        layOut(list)
        // The alert's index in the loaded list; -1 would mean no alert with id 9004 came back.
        val row = bell.notifications.indexOfFirst { (it as NotificationData).notificationLogId == 9004 }
        // The message shows the ids, the child count, the item count and the visibility, so a
        // failure tells whether data or layout was missing.
        assertTrue("alerts: " + bell.notifications.map { (it as NotificationData).notificationLogId } + " rows " + list.childCount + " of " + list.adapter?.itemCount + " " + list.visibility, row >= 0 && list.childCount > 0)
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        // Rows of other holder types are dropped; single picks the one alert whose subject
        // matches, and its container click starts the detail.
        rows.filterIsInstance<AlertViewHolder>().single { it.subjectText.text.toString() == "Next step: choose your refill" }.container.performClick()
        val detail = Robolectric.buildActivity(AlertsDetailActivity::class.java, started(bell)).setup().get()
        settle(10)
        // This screen exposes binding, not rootBinding.
        val button = (detail.binding as AlertsDetailBinding).ctaButton
        assertEquals("View prescriptions", button.text.toString())
        // The app's meaning: read 1 is not yet seen; opening the alert marks it seen (0).
        assertEquals(1, bell.notifications.map { it as NotificationData }.single { it.notificationLogId == 9004 }.read)
        assertEquals(0, alerts(home)[9004])
        button.performClick()
        val next = started(detail)
        // The call to action's intent carries the prescriptions drawer label in
        // NOTIFICATION_CHILD_NAME.
        assertEquals(home.getString(R.string.h_child_my_prescriptions_prescriptions), next.getStringExtra("NOTIFICATION_CHILD_NAME"))
        settle(5)
        assertEquals(0, alerts(home)[9004])

        // A popup push: its notification opens the in-app dialog, whose close marks the alert read.
        val service = Robolectric.buildService(FirebaseMsgService::class.java).create().get()
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
        // Popup takes the dialog path, and 9002 is the alert that closing the dialog later marks
        // read.
        for ((key, value) in listOf("notificationType" to "Popup", "notificationId" to "9002", "title" to "Refill due soon", "message" to "Your refill is due."))
            push.putExtra(key, value)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.handleIntent(push)
        // last() takes the most recently posted notification, the one for this push.
        val posted: Notification = shadowOf(manager).allNotifications.last()
        assertEquals("Your refill is due.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content PendingIntent is unwrapped to its saved intent, so the dialog starts as a
        // tap on the notification would start it.
        val dialog = Robolectric.buildActivity(DialogNotificationActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // The dialog shows the message with a trailing space, so the expected text keeps it.
        assertEquals("Your refill is due. ", dialog.findViewById<TextView>(R.id.message_view).text.toString())
        dialog.findViewById<TextView>(R.id.close).performClick()
        settle(10)
        assertTrue(dialog.isFinishing)
        assertEquals(0, alerts(home)[9002])

        // An alert push opens its detail with the push's text under the title.
        val alert = Intent("com.google.android.c2dm.intent.RECEIVE")
        // Alert takes the detail path instead of the dialog.
        for ((key, value) in listOf("notificationType" to "Alert", "notificationId" to "9003", "title" to "Order shipped", "message" to "Order ORD-300101 is on its way."))
            alert.putExtra(key, value)
        service.handleIntent(alert)
        // Matching by title picks this push's notification among all posted ones and fails if it
        // was posted more than once.
        val shipped = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Order shipped" }
        val opened = Robolectric.buildActivity(AlertsDetailActivity::class.java, shadowOf(shipped.contentIntent).savedIntent).setup().get()
        settle(5)
        // trim drops any whitespace the body view adds around the text.
        assertEquals("Order ORD-300101 is on its way.", opened.findViewById<TextView>(R.id.body).text.toString().trim())
    }

    /** Opens the drawer's child of that label as a member taps it and returns the screen it starts. */
    private fun drawerChild(home: HomeActivity, label: Int): Activity {
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(3)
        // The drawer's menu fragment is found by its tag.
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val children = drawer.drawerAdapterModel!!.drawerListChild!!
        // The first group whose children contain the label; -1 would make the lookups below throw.
        val group = groups.indexOfFirst { children[it]!!.contains(home.getString(label)) }
        // The label's index inside that group's children, which are keyed by the group's header.
        val child = children[groups[group]]!!.indexOf(home.getString(label))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        // A child has a flat list position only once its group is expanded.
        list.expandGroup(group)
        settle(2)
        // For example, with group 2 expanded and groups 0 and 1 collapsed, group 2 child 1 packs
        // to flat position 2 + 1 + 1 = 4.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        // The row view sits at position minus firstVisiblePosition; if that row is not laid out,
        // the list itself is passed as the clicked view.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        val intent = started(home)
        // The class comes from the intent's component, so one helper serves any drawer entry; the
        // unchecked cast lets buildActivity accept it.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle(15)
        return screen
    }

    private fun layOut(list: RecyclerView) {
        // The width is exactly 1080 and the height at most 1920, so rows are measured against a
        // phone-sized box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Reads the text from toast_text in the toast's own view; a toast with no view would throw
     * here.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    /**
     * For example, "(617) 555-0199" becomes 6175550199; null becomes the text "null", which
     * filters to nothing.
     */
    private fun strip(text: CharSequence?) = text.toString().filter { it.isDigit() }

    /** The read flags of the member's alerts, as the toolbar's bell lists them. */
    private fun alerts(home: HomeActivity): Map<Int?, Int?> {
        // Each call builds a new NotificationActivity, so the flags come from a fresh load of the
        // list.
        shadowOf(home).clickMenuItem(R.id.action_notification)
        val bell = Robolectric.buildActivity(NotificationActivity::class.java, started(home)).setup().get()
        settle(10)
        // Keyed by notificationLogId; if an id repeats, associate keeps the last entry's flag.
        return bell.notifications.map { it as NotificationData }.associate { it.notificationLogId to it.read }
    }
}
