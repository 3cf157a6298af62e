/*
 * Drives the account and user settings screens through their real activities against BackendStub.
 * Each test starts the stub on a free port and routes the app to it through backend.url; teardown
 * stops it, clears the property and stops Koin. Screens are chained by building the next activity
 * from the intent the previous one started, and finished screens hand their results back with
 * receiveResult. settle runs between steps so posted work and network replies land before each
 * assertion. The drawer, card and row helpers find entries by their label text, not by a fixed
 * position.
 */
package com.ixrilix

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.compose.ui.semantics.SemanticsActions
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.common.activities.RateMeActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity
import com.ixrilix.modules.feedback.views.FeedbackActivity
import com.ixrilix.modules.feedback.views.FeedbackSuccessActivity
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import com.ixrilix.modules.useraccount.views.activities.EmailActivity
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.usersettings.ui.activities.GrantAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity
import garteto.ActivityAddressBinding
import garteto.BaseActivityBinding
import garteto.ComponentBinding
import garteto.LegacyFeedbackFragment
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.GrantAccessBinding
import garteto.RequestAccessBinding
import garteto.PhoneActivityBinding
import garteto.ProfileContactsFragment
import garteto.ThemeButtonTextViewHolder
import garteto.TwoFieldFormBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import java.net.URL

/** The account jobs a member reaches from the home screen's drawer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun start() {
        // The port BackendStub returns is put into the URL, so the address matches whatever port
        // it actually bound.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Koin's global context outlives the test's application object; stopping it here keeps one
        // test's container from carrying into the next test.
        GlobalContext.stopKoin()
    }

    @Test
    fun manageProfileAddsEditsAndDeletesAnAddress() {
        val home = signedInHome()
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            drawer(home, R.string.h_child_account_and_settings_manage_profile)).setup().get()
        settle(10)
        val profile = account.supportFragmentManager.fragments.filterIsInstance<ProfileContactsFragment>().single()
        // Comparing with a one-element list also checks the count, so the member starts with
        // exactly this one address.
        assertEquals(listOf("100 Main St, Apt 4, Springfield, IL, 62701"), rows(profile, R.string.lbl_address))

        // Add: a zip of three digits is refused on the screen, five are saved.
        profile.requireView().findViewById<View>(R.id.address_button).performClick()
        // edit checks that the profile started AddressActivity, runs this block on it, then
        // requires the screen to be finishing before its result goes back.
        edit(account, AddressActivity::class.java) { address ->
            val b = address.binding as ActivityAddressBinding
            b.editAddress1.setText("9 Elm St"); b.editCity.setText("Peoria"); b.editState.setText("IL"); b.editZipcode.setText("616")
            b.btnConfirm.performClick()
            settle(2)
            // With "616" the screen itself refuses the form and shows the zip code error as an
            // alert.
            assertEquals(address.getString(R.string.error_zipcode), message())
            // The error alert is closed so the second submit runs on the form again.
            ShadowDialog.getLatestDialog().dismiss()
            b.editZipcode.setText("61602")
            b.btnConfirm.performClick()
        }
        // The new address is the second row, index 1, after the one on record; the row joins every
        // field with ", ", as in "9 Elm St, Peoria, IL, 61602".
        assertEquals("9 Elm St, Peoria, IL, 61602", rows(profile, R.string.lbl_address)[1])

        // Edit that address, then delete it.
        row(profile, R.string.lbl_address, 1).performClick()
        edit(account, AddressActivity::class.java) { address ->
            val b = address.binding as ActivityAddressBinding
            b.editCity.setText("Bloomington")
            b.btnConfirm.performClick()
        }
        // Only the city changed, so the edit must reuse the same row at index 1 and not append a
        // new one.
        assertEquals("9 Elm St, Bloomington, IL, 61602", rows(profile, R.string.lbl_address)[1])
        row(profile, R.string.lbl_address, 1).performClick()
        edit(account, AddressActivity::class.java) { address ->
            (address.binding as ActivityAddressBinding).btnDelete.performClick()
            settle(1)
            // The confirmation text puts the zip after the state with a space, "IL 61602", while
            // the row uses "IL, 61602".
            assertEquals("Are you sure you want to delete the address 9 Elm St, Bloomington, IL 61602?", message())
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // After the delete only the original address is left.
        assertEquals(1, rows(profile, R.string.lbl_address).size)
    }

    @Test
    fun manageProfileChangesThePhoneAndTheEmail() {
        val home = signedInHome()
        val account = Robolectric.buildActivity(UserAccountActivity::class.java,
            drawer(home, R.string.h_child_account_and_settings_manage_profile)).setup().get()
        settle(10)
        val profile = account.supportFragmentManager.fragments.filterIsInstance<ProfileContactsFragment>().single()
        // The number on record is shown formatted as "(555) 010-0123".
        assertEquals(listOf("(555) 010-0123"), rows(profile, R.string.lbl_telephone))

        // The phone on record takes a new number.
        row(profile, R.string.lbl_telephone, 0).performClick()
        edit(account, PhoneActivity::class.java) { phone ->
            val b = phone.rootBinding as PhoneActivityBinding
            b.phoneInput.setText("(555) 010-0999")
            b.submitButton.performClick()
        }
        // Equality with a one-element list shows the number was replaced, not added as a second
        // row.
        assertEquals(listOf("(555) 010-0999"), rows(profile, R.string.lbl_telephone))

        // The e-mail row opens the change screen with the address on record.
        row(profile, R.string.email_address, 0).performClick()
        edit(account, EmailActivity::class.java) { email ->
            val b = email.rootBinding as TwoFieldFormBinding
            // Both fields of the e-mail form take the same address before submit.
            b.secondInput.setText("alex.r@mail.example"); b.firstInput.setText("alex.r@mail.example")
            b.submitButton.performClick()
        }
        assertEquals(listOf("alex.r@mail.example"), rows(profile, R.string.email_address))
    }

    @Test
    fun changePasswordFeedbackRateAndDeleteAccount() {
        val home = signedInHome()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java,
            drawer(home, R.string.h_child_account_and_settings_change_password)).setup().get()
        settle(3)
        val form = change.rootBinding as BaseActivityBinding
        // Fills the current, new and confirm fields. settle(1) runs work posted by the text
        // changes before the click, and settle(10) leaves room for the backend reply.
        fun submit(current: String) {
            form.currentPasswordInput.setText(current); form.newPasswordInput.setText("Harbor#2025x"); form.confirmPasswordInput.setText("Harbor#2025x")
            settle(1)
            form.submitButton.performClick()
            settle(10)
        }
        // A wrong current password: the stand-in's refusal is shown and the screen stays.
        submit("Sunset#2024")
        // The refusal text comes back from BackendStub and is shown as the alert's message.
        assertEquals("The current password is incorrect.", message())
        // The alert is closed before the second try, so message() will report the next alert
        // shown.
        ShadowDialog.getLatestDialog().dismiss()
        submit("Sunrise#2024")
        // The right current password moves on to ConfirmationActivity.
        assertEquals(ConfirmationActivity::class.java.name, started(change).component!!.className)

        // Feedback from the drawer: its cancel leaves the form; sent, the success screen opens.
        val cancelled = Robolectric.buildActivity(FeedbackActivity::class.java,
            drawer(home, R.string.h_child_other_resources_send_feedback)).setup().get()
        settle(5)
        cancelled.findViewById<View>(R.id.cancel_button).performClick()
        // Cancel finishes the feedback screen without starting anything.
        assertEquals(true, cancelled.isFinishing)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java,
            drawer(home, R.string.h_child_other_resources_send_feedback)).setup().get()
        settle(5)
        // The feedback form lives in a LegacyFeedbackFragment, and only one may be attached.
        val sheet = (feedback.supportFragmentManager.fragments.filterIsInstance<LegacyFeedbackFragment>().single().binding as ComponentBinding)
        // Name, type and text are filled through the binding's views; the type uses the app's own
        // general feedback label.
        sheet.name.text = "Alex Rivera"; sheet.feedType.text = feedback.getString(R.string.feed_type_general); sheet.feedback.text = "Refills are easy."
        sheet.submitButton.performClick()
        // A sent form starts FeedbackSuccessActivity.
        assertEquals(FeedbackSuccessActivity::class.java.name, started(feedback).component!!.className)

        // The rate screen (after an order) opens the app's store page.
        val rate = Robolectric.buildActivity(RateMeActivity::class.java).setup().get()
        // RateMeActivity is built here with no intent, as the screen opened after an order.
        rate.findViewById<View>(R.id.rate_now).performClick()
        val store = shadowOf(rate).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + rate.packageName, store.dataString)

        // The next sign-in needs the new password.
        assertEquals(MFAActivity::class.java.name, started(signIn("alex.rivera", "Harbor#2025x")).component!!.className)

        // Delete account (no screen of the build starts it): the member is signed out and can no longer sign in.
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        (delete.rootBinding as ThemeButtonTextViewHolder).messageText.performClick()
        // Deleting the account sends the member back to LaunchComposeActivity.
        assertEquals(LaunchComposeActivity::class.java.name, started(delete).component!!.className)
        val again = signIn("alex.rivera", "Harbor#2025x")
        // settle(15) gives the refused sign-in time to answer before the check below.
        settle(15)
        // Nothing started after the sign-in shows the deleted account can no longer get past the
        // login screen.
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    @Test
    fun aMemberWithoutAnAddressCompletesTheAccountAtSignIn() {
        // jordan.lee's sign-in leads to MFAActivity, which is built from the intent the launcher
        // started.
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, started(signIn("jordan.lee", "Cedar#Path7"))).setup().get()
        settle(5)
        mfa.findViewById<View>(R.id.send_token).performClick()
        settle(10)
        // The code that was sent is read back from BackendStub's /stub/last-otp endpoint for this
        // user.
        val otp = URL(System.getProperty("backend.url") + "/stub/last-otp?user=jordan.lee").readText()
        // The regex takes the digits of "code": "…" from the reply, so {"code": "482913"} yields
        // group 1 as 482913.
        verify(mfa, Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(otp)!!.groupValues[1])
        // The sign-in asks for an address, then a phone, and completes the account with both.
        val address = Robolectric.buildActivity(AddressActivity::class.java, started(mfa)).setup().get()
        // AddressActivity is built from the intent MFA started, which shows the sign-in asked for
        // an address first.
        settle(3)
        val b = address.binding as ActivityAddressBinding
        b.editAddress1.setText("5 Birch Rd"); b.editCity.setText("Peoria"); b.editState.setText("IL"); b.editZipcode.setText("61602")
        b.btnConfirm.performClick()
        val phone = Robolectric.buildActivity(PhoneActivity::class.java, started(address)).setup().get()
        settle(3)
        (phone.rootBinding as PhoneActivityBinding).phoneInput.setText("(555) 010-0777")
        (phone.rootBinding as PhoneActivityBinding).submitButton.performClick()
        // Once the phone is given, the account is complete and HomeActivity starts.
        assertEquals(HomeActivity::class.java.name, started(phone).component!!.className)
    }

    @Test
    fun userSettingsDeclinesAndGrantsViewAccessRequestsThenRevokesOne() {
        val home = signedInHome()
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java,
            drawer(home, R.string.h_child_account_and_settings_user_settings)).setup().get()
        settle(10)
        // Casey and Jordan are waiting in that order, and no one can view the member yet.
        assertEquals(listOf("Casey", "Jordan"), names(settings, R.id.new_view_access_requests))
        assertEquals(emptyList<String>(), names(settings, R.id.members_who_can_view_me))

        // Jordan's request is declined once confirmed.
        settings.findViewById<ViewGroup>(R.id.new_view_access_requests).getChildAt(1).findViewById<View>(R.id.decline).performClick()
        // Jordan's row is child 1 because the list above has Casey first. settle(1) lets the
        // confirmation alert show before its positive button is pressed.
        settle(1)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(10)
        // After the decline only Casey's request remains.
        assertEquals(listOf("Casey"), names(settings, R.id.new_view_access_requests))

        // View more, Accept: the grant screen; with no duration picked nothing is sent, with 6 months access is granted.
        val (requests, list) = viewMore(settings, R.id.new_view_access_requests)
        // The first accept button on the view more screen is Casey's, the one request left.
        list.findViewById<View>(R.id.accept).performClick()
        val grantIntent = started(list)
        val grant = Robolectric.buildActivity(GrantAccessActivity::class.java, grantIntent).setup().get()
        val form = grant.binding as GrantAccessBinding
        form.confirmButton.performClick()
        settle(5)
        // With no duration picked, confirm sends nothing and the grant screen stays open.
        assertEquals(false, grant.isFinishing)
        // Spinner position 2 is the duration chosen for the grant.
        form.spinner.setSelection(2)
        settle(2)
        form.confirmButton.performClick()
        settle(10)
        // A granted request finishes the grant screen.
        assertEquals(true, grant.isFinishing)
        // The grant's result goes back to the view more screen that started it before that screen
        // itself closes.
        shadowOf(list).receiveResult(grantIntent, shadowOf(grant).resultCode, shadowOf(grant).resultIntent)
        back(settings, requests, list)
        assertEquals(emptyList<String>(), names(settings, R.id.new_view_access_requests))
        // Casey moves from the waiting requests to the members who can view this member.
        assertEquals(listOf("Casey"), names(settings, R.id.members_who_can_view_me))

        // Casey's row in view more: confirmed, her access is revoked.
        val (viewers, more) = viewMore(settings, R.id.members_who_can_view_me)
        // The first row under items_container is Casey, the only viewer.
        more.findViewById<ViewGroup>(R.id.items_container).getChildAt(0).performClick()
        settle(1)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(10)
        // The revoke is confirmed by a toast, read from the app's own toast layout.
        assertEquals("Revoked Successfully", toast())
        back(settings, viewers, more)
        // After view more hands its result back, the reloaded settings list no viewers.
        assertEquals(emptyList<String>(), names(settings, R.id.members_who_can_view_me))
    }

    @Test
    fun userSettingsRequestsViewAccessOnce() {
        val home = signedInHome()
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java,
            drawer(home, R.string.h_child_account_and_settings_user_settings)).setup().get()
        settle(10)
        // Opens the request form from settings, fills it with Casey and the given last name, and
        // submits it.
        fun request(lastName: String): RequestAccessActivity {
            settings.findViewById<View>(R.id.request_access).performClick()
            val screen = Robolectric.buildActivity(RequestAccessActivity::class.java, started(settings)).setup().get()
            val form = screen.binding as RequestAccessBinding
            form.firstNameInput.setText("Casey"); form.lastNameInput.setText(lastName); form.dateInput.setText("11/05/1991"); form.emailInput.setText("M100300401")
            form.submitButton.performClick()
            settle(2)
            return screen
        }
        // A missing last name is asked for; with it the request is confirmed and sent, and the screen closes.
        val first = request("")
        // An empty last name is stopped on the screen with a toast, before anything is sent.
        assertEquals(first.getString(R.string.please_enter_lastname), toast())
        (first.binding as RequestAccessBinding).lastNameInput.setText("Nguyen")
        (first.binding as RequestAccessBinding).submitButton.performClick()
        // The corrected form asks for confirmation first; settle(2) lets that alert show.
        settle(2)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(15)
        // Once confirmed and sent, the request screen closes.
        assertEquals(true, first.isFinishing)
        // The same request again is refused (one is waiting), so the screen stays.
        val again = request("Nguyen")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The second identical request is confirmed too, but the reply refuses it because one is
        // already waiting.
        settle(15)
        // A refused request leaves the screen open.
        assertEquals(false, again.isFinishing)
    }

    /** A user settings section's "view more": the screen it starts, with all its rows. */
    private fun viewMore(settings: UserSettingsActivity, section: Int): Pair<Intent, ViewMoreActivity> {
        // Each section has its own view_more button, so the search is scoped to that section's
        // view.
        settings.findViewById<ViewGroup>(section).findViewById<View>(R.id.view_more).performClick()
        val request = started(settings)
        // also runs settle(3) after the build, so the caller gets the screen with its rows loaded,
        // together with the intent that started it.
        return request to Robolectric.buildActivity(ViewMoreActivity::class.java, request).setup().get().also { settle(3) }
    }

    /** The view more screen closes with its result, which user settings takes and loads again. */
    private fun back(settings: UserSettingsActivity, request: Intent, more: ViewMoreActivity) {
        settle(5)
        // The view more screen must have closed itself before its result is delivered.
        assertEquals(true, more.isFinishing)
        // Settings gets the same request intent back with the screen's result, and settle(10)
        // covers the reload that follows.
        shadowOf(settings).receiveResult(request, shadowOf(more).resultCode, shadowOf(more).resultIntent)
        settle(10)
    }

    /**
     * Children without a first_name view are skipped, so only person rows are named, in their
     * on-screen order.
     */
    private fun names(settings: UserSettingsActivity, section: Int) = settings.findViewById<ViewGroup>(section).let { s ->
        (0 until s.childCount).mapNotNull { s.getChildAt(it).findViewById<TextView>(R.id.first_name)?.text?.toString() }
    }

    /** The launcher's login screen, signing in with this username and password. */
    private fun signIn(user: String, password: String): LaunchComposeActivity {
        // Each sign-in builds a fresh launcher, and settle(10) lets its login screen compose
        // before the fields are found by label.
        val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java).setup().get()
        settle(10)
        setText(launcher, launcher.getString(R.string.username), user)
        setText(launcher, launcher.getString(R.string.password), password)
        // The first semantics node labelled with the sign-in text is clicked by calling its
        // OnClick action directly; !! throws if that node has no action.
        nodes(launcher).first { label(it) == launcher.getString(R.string.text_sign_in) }.config[SemanticsActions.OnClick].action!!()
        return launcher
    }

    /** Opens the drawer entry with this label; returns the screen it starts. */
    private fun drawer(home: HomeActivity, child: Int): Intent {
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        // The drawer is opened with animate set to false, so only settle is needed before its menu
        // fragment is read.
        settle(3)
        // The drawer's menu is found by its fragment tag "hamburger".
        val menu = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = menu.drawerAdapterModel!!.drawerListHeader!!
        // group is the first header whose children contain the label; if none does, it is -1 and
        // groups[group] below throws.
        val group = groups.indexOfFirst { menu.drawerAdapterModel!!.drawerListChild!![it]!!.contains(home.getString(child)) }
        // index is the label's place among that group's children.
        val index = menu.drawerAdapterModel!!.drawerListChild!![groups[group]]!!.indexOf(home.getString(child))
        val list = menu.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        // The group is expanded so its children get flat list positions.
        list.expandGroup(group)
        settle(2)
        // A flat position counts headers plus expanded children: with only group 1 expanded, its
        // child 2 is at 0 + 1 + 1 + 2 = 4.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, index))
        // getChildAt takes the offset from the first visible row; an off-screen row gives null and
        // the list itself is passed, while the position still reaches the click listener.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        // The result is the intent home started for that entry, which the caller builds the next
        // screen from.
        return started(home)
    }

    /** Runs the screen the profile started, then hands its result back to the profile, which reloads. */
    private fun <T : Activity> edit(account: UserAccountActivity, type: Class<T>, work: (T) -> Unit) {
        // The intent taken from the profile is kept so the result can be matched to it later.
        val request = started(account)
        // This check fails early if the profile opened a different screen than the caller expects.
        assertEquals(type.name, request.component!!.className)
        val screen = Robolectric.buildActivity(type, request).setup().get()
        settle(3)
        work(screen)
        // settle(10) lets the screen's save call answer before its finishing is checked.
        settle(10)
        assertEquals(true, screen.isFinishing)
        // Handing the result back makes the profile reload, and settle(10) waits for that reload
        // before the caller reads rows.
        shadowOf(account).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle(10)
    }

    /**
     * single throws unless exactly one top-level child has this title, so a missing or duplicate
     * card fails the test here.
     */
    private fun card(profile: ProfileContactsFragment, title: Int): ViewGroup {
        val root = profile.requireView() as ViewGroup
        // Only the fragment root's direct children are searched for the card.
        return (0 until root.childCount).map { root.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title_text)?.text?.toString() == profile.getString(title) }
            .findViewById(R.id.items_container)
    }

    /**
     * Rows are indexed in on-screen order inside the card's items_container.
     */
    private fun row(profile: ProfileContactsFragment, title: Int, index: Int) = card(profile, title).getChildAt(index)

    /**
     * Every child of the container must have a value_text view; a child without one throws.
     */
    private fun rows(profile: ProfileContactsFragment, title: Int) = card(profile, title).let { c ->
        (0 until c.childCount).map { c.getChildAt(it).findViewById<TextView>(R.id.value_text).text.toString() }
    }

    /** The text of the app's toast shown last. */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    /** The message of the alert shown last. */
    private fun message() =
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }.last()
}
