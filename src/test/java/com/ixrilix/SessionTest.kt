/*
 * Robolectric tests of the sign-in routes other than a plain password sign-in, each run against a
 * BackendStub that start brings up before the test and whose address goes into the "backend.url"
 * property. A test drives one screen, takes the Intent that screen started, and builds the next
 * activity from it, letting the main looper run between steps with settle. The stub serves both
 * the app's calls and test-only reads of the last mail and code it sent. stop shuts the stub,
 * clears the property and stops Koin after every test, so no test sees the previous one's stub
 * address or Koin context.
 */
package com.ixrilix

import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import com.ixrilix.modules.sessiontimeout.RenewTokenReceiver
import com.ixrilix.modules.sessiontimeout.SessionTimeOutReceiver
import com.ixrilix.modules.universallink.views.activities.UniversalLink
import garteto.AppState
import garteto.FingerprintDialogFragment
import garteto.SessionTimeoutDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import stubs.DeviceKeyStore
import java.net.HttpURLConnection
import java.net.URL

/** The sign-in part's other ways in: a temporary password, the e-mailed links, registration, the session's timers, the fingerprint. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * Base URL of this test's stub, set in start and used to post requests and read mailed links.
     */
    private lateinit var backend: String

    @Before
    fun start() {
        // The port is whatever BackendStub.start(0) returns; the property lets top-level helpers
        // such as lastCode reach the same stub without a reference to this class.
        backend = "http://127.0.0.1:" + BackendStub.start(0)
        System.setProperty("backend.url", backend)
    }

    @After
    fun stop() {
        // Stopping Koin here clears its global context, so the next test's application setup does
        // not meet this test's Koin context.
        BackendStub.stop()
        System.clearProperty("backend.url")
        GlobalContext.stopKoin()
    }

    @Test
    fun aTemporaryPasswordIsChangedThenSignsIn() {
        // With expectScreen left true, signIn either returns an Intent or throws from started, so
        // the !! cannot fail on null.
        val next = signIn("casey.nguyen", "Maple!Leaf9")!!
        assertEquals(TempPwdChangeActivity::class.java.name, next.component!!.className)
        val change = Robolectric.buildActivity(TempPwdChangeActivity::class.java, next).setup().get()
        settle(5)
        // Before any sign-in the toolbar offers no refill list.
        assertEquals(false, change.toolbar!!.menu.findItem(R.id.action_list).isVisible)
        // A confirmation that differs is refused on the screen and nothing is sent.
        fill(change, R.id.current_password to "Maple!Leaf9", R.id.new_password to "Lantern#Bay31", R.id.confirm_new_password to "Lantern#Bay13")
        // The new password and its confirmation differ in their last two digits, so the screen
        // refuses the form itself.
        change.findViewById<View>(R.id.submit).performClick()
        settle(5)
        assertEquals(change.getString(R.string.your_pass_donot_match), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        // No started activity means the submit stayed on this screen.
        assertEquals(null, shadowOf(change).nextStartedActivity)
        // The new passwords now match but the current one is wrong, so the form is sent and the
        // refusal comes back as a dialog that alert reads.
        fill(change, R.id.current_password to "Maple!Leaf8", R.id.new_password to "Cedar#Grove7", R.id.confirm_new_password to "Cedar#Grove7")
        change.findViewById<View>(R.id.submit).performClick()
        settle(15)
        assertEquals("The current password you entered is incorrect.", alert())
        // Only the current password is replaced; the new and confirm fields still hold
        // Cedar#Grove7 from the previous fill.
        fill(change, R.id.current_password to "Maple!Leaf9")
        change.findViewById<View>(R.id.submit).performClick()
        // started polls for up to 60 settle rounds before failing.
        assertEquals(ConfirmationActivity::class.java.name, started(change).component!!.className)
        assertEquals(MFAActivity::class.java.name, signIn("casey.nguyen", "Cedar#Grove7")!!.component!!.className)
    }

    @Test
    fun theResetLinkSetsANewPassword() {
        // The reset e-mail that forgot password has the stand-in send (LoginHelpTest follows that screen).
        (URL("$backend/api/user/v1/recovery").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"pid":"cpp","url":"https://portal.example/reset-password/","username":"alex.rivera"}""".toByteArray())
            assertEquals(200, responseCode)
        }
        val link = mailed("alex.rivera")
        // The mailed link arrives as a VIEW intent on UniversalLink, the way a tapped link in an
        // e-mail would.
        val reset = Robolectric.buildActivity(UniversalLink::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        settle(15)
        fill(reset, R.id.password to "Autumn#Leaf25", R.id.confirm_password to "Autumn#Leaf52")
        // No settle comes before the check, so the toast must be raised during the click itself.
        reset.findViewById<View>(R.id.apply_button).performClick()
        // The field's error shows as a toast.
        assertEquals("Passwords does not match", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        fill(reset, R.id.confirm_password to "Autumn#Leaf25")
        reset.findViewById<View>(R.id.apply_button).performClick()
        settle(15)
        assertEquals(reset.getString(R.string.your_password_has_been_changes), alert())
        assertEquals(MFAActivity::class.java.name, signIn("alex.rivera", "Autumn#Leaf25")!!.component!!.className)
    }

    @Test
    fun aRegistrationActivatedFromItsLinkSignsIn() {
        val launcher = launcher()
        nodes(launcher).first { label(it) == launcher.getString(R.string.login_register_now_text) }.config[SemanticsActions.OnClick].action!!()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, started(launcher)).setup().get()
        settle(5)
        // One registration step: fill the given fields, press continue, then settle 15 rounds so
        // the stub's answer lands.
        fun next(vararg fields: Pair<Int, String>) {
            fill(register, *fields)
            register.findViewById<View>(R.id.continue_btn).performClick()
            settle(15)
        }
        next(R.id.first_name to "Jordan", R.id.last_name to "Rivera", R.id.birth_date to "09/30/1986", R.id.member_id to "M100200302")
        // The full state name fails the stub's address check, giving the alert checked next.
        next(R.id.address1 to "100 Main St", R.id.city to "Springfield", R.id.state to "Illinois", R.id.zip to "62701", R.id.type to "HOME")
        assertEquals("We could not verify this address.", alert())
        // Only the state changes; the other address fields keep their earlier values.
        next(R.id.state to "IL")
        next(R.id.phone_number to "5550100188", R.id.phone_type to "HOME")
        next(R.id.email to "jordan.rivera@mail.example", R.id.confirm_email to "jordan.rivera@mail.example", R.id.user_name to "jordanrivera")
        register.findViewById<CheckBox>(R.id.terms_check_box).isChecked = true
        register.findViewById<CheckBox>(R.id.privacy_check_box).isChecked = true
        // The password step's links open the terms and the privacy pages.
        for ((link, page) in listOf(R.id.primary_legal_link to "Terms of Use", R.id.secondary_legal_link to "Privacy")) {
            register.findViewById<View>(link).performClick()
            val web = Robolectric.buildActivity(WebViewActivity::class.java, started(register)).setup().get()
            settle(15)
            assertTrue(page, "<h5>$page</h5>" in shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
        }
        next(R.id.password to "Harbor#Light3", R.id.confirm_password to "Harbor#Light3")
        // After the last step the register screen is finishing.
        assertTrue(register.isFinishing)
        // Not active until the e-mailed link is opened.
        assertEquals(null, signIn("jordanrivera", "Harbor#Light3", expectScreen = false))
        val activate = Robolectric.buildActivity(UniversalLink::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(mailed("jordanrivera")))).setup().get()
        assertEquals(ConfirmationActivity::class.java.name, started(activate).component!!.className)
        assertEquals(MFAActivity::class.java.name, signIn("jordanrivera", "Harbor#Light3")!!.component!!.className)
    }

    @Test
    fun theTimeoutWarningsContinueRenewsTheTokenAndAnUnansweredWarningEndsTheSession() {
        val home = signedInHome()
        // fire hands the receiver the intent of its scheduled alarm, and the warning's positive
        // button answers it.
        fire(SessionTimeOutReceiver())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(10)
        var renewed: Boolean? = null
        // renewed is checked with no settle after addListener, so the check expects the refresher
        // to report its finished result to a new listener at once.
        AppState.tokenRefresher!!.addListener { renewed = it.isSuccess }
        assertEquals(true, renewed)

        // A second warning is left unanswered; firing the renewal alarm then ends the session.
        fire(SessionTimeOutReceiver())
        assertEquals(home.getString(R.string.session_timeout_warning), alert())
        fire(RenewTokenReceiver())
        // The launcher is started from the application, not from the home activity, so the
        // application's shadow holds the intent.
        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(LaunchComposeActivity::class.java.name, next.component!!.className)
        val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java, next).setup().get()
        settle(10)
        // The restarted launcher shows the timeout notice as a SessionTimeoutDialog under that
        // tag.
        assertTrue(launcher.fragmentManager.findFragmentByTag("toast_dialog_fragment_tag") is SessionTimeoutDialog)
    }

    @Test
    fun theTimeoutWarningsSignOutEndsTheSession() {
        val home = signedInHome()
        fire(SessionTimeOutReceiver())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val next = started(home)
        assertEquals(LaunchComposeActivity::class.java.name, next.component!!.className)
        // Both extras must be true: the sign-out flag and the request for the timeout notice.
        assertTrue(next.getBooleanExtra("is-logout", false) && next.getBooleanExtra("is_session_timeout_toast", false))
        // The session's alarms are off.
        assertTrue(shadowOf(home.getSystemService(AlarmManager::class.java)).scheduledAlarms.none {
            shadowOf(it.operation).savedIntent.component?.className in listOf(SessionTimeOutReceiver::class.java.name, RenewTokenReceiver::class.java.name)
        })
    }

    @Test
    fun rememberMeFillsInTheUserNameAfterARestart() {
        // The first node with a toggleable state is taken as the remember-me control.
        fun rememberMe(launcher: Activity) = nodes(launcher).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!()
        // A restart: the new process keeps what the app stored on the device, not what it held in memory.
        fun restarted(): String? {
            // The restart stops Koin and runs the same application object's onCreate again, then
            // builds a fresh launcher.
            GlobalContext.stopKoin()
            (RuntimeEnvironment.getApplication() as IxriLix).onCreate()
            // The first node with editable text is read as the user name field.
            return nodes(launcher()).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        }
        // The box is ticked, then a full sign-in through the second factor completes.
        rememberMe(launcher())
        signedInHome()
        assertEquals("alex.rivera", restarted())
        // Remember-me turned off: the next start leaves the field empty.
        rememberMe(launcher())
        assertEquals("", restarted())
    }

    @Test
    fun aFingerprintEnrolledAtSignInSignsInOnTheNextStart() {
        DeviceKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // The keyguard secure, the hardware detected and one enrolled fingerprint are all set
        // before the launcher starts.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        val launcher = launcher()
        setText(launcher, launcher.getString(R.string.username), "alex.rivera")
        setText(launcher, launcher.getString(R.string.password), "Sunrise#2024")
        nodes(launcher).first { label(it) == launcher.getString(R.string.text_sign_in) }.config[SemanticsActions.OnClick].action!!()
        settle(5)
        // The fingerprint prompt is the fragment under this tag.
        val prompt = launcher.fragmentManager.findFragmentByTag("dialog_fragment_tag")
        // A failed touch leaves the prompt open with its not-recognized status.
        sensor.authenticationFails()
        assertEquals(launcher.getString(R.string.fingerprint_not_recognized), prompt.view.findViewById<TextView>(R.id.fingerprint_status).text.toString())
        val routed = mutableListOf<String?>()
        (prompt as FingerprintDialogFragment).navController.addOnDestinationChangedListener { _, _, args -> routed += args?.getString("password") }
        sensor.authenticationSucceeds()
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, started(launcher)).setup().get()
        settle(5)
        // The password reaches the second factor's verify, but none of the routes the sign-in took carries it.
        assertEquals("Sunrise#2024", mfa.password)
        assertEquals(listOf<String>(), routed.filterNotNull())
        verify(mfa, sentCode(mfa))
        // Waits for the screen the verified MFA screen starts.
        started(mfa)

        // The next start: the finger alone signs in, with the user name and the password kept for it.
        GlobalContext.stopKoin()
        (app as IxriLix).onCreate()
        val next = launcher()
        // The images' descriptions are the first commit's login screen's (banner, logo, fingerprint, footer).
        assertEquals(listOf("Banner Header", "", next.getString(R.string.sign_in), "Login Footer"),
            nodes(next).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() })
        // The fingerprint control is found by its content description containing the sign-in text.
        nodes(next).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(next.getString(R.string.sign_in)) == true }
            .config[SemanticsActions.OnClick].action!!()
        settle(5)
        // The finger alone now leads to the MFA screen.
        sensor.authenticationSucceeds()
        assertEquals(MFAActivity::class.java.name, started(next).component!!.className)
    }

    /** A session alarm as the system delivers it: the one set for that receiver goes to it. */
    private fun fire(receiver: BroadcastReceiver) {
        val app = RuntimeEnvironment.getApplication()
        // When several alarms target the same receiver, the last scheduled one is taken.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .last { shadowOf(it.operation).savedIntent.component?.className == receiver.javaClass.name }
        // onReceive is called directly with the alarm's saved intent instead of waiting for the
        // alarm's time.
        receiver.onReceive(app, shadowOf(alarm.operation).savedIntent)
        settle(10)
    }

    private fun fill(activity: Activity, vararg fields: Pair<Int, String>) {
        // All fields are set before one shared settle of two rounds.
        for ((id, value) in fields) activity.findViewById<IxriLixTextInputEditText>(id).setText(value)
        settle(2)
    }

    /**
     * Reads the message text of the most recent dialog, whatever its type.
     */
    private fun alert() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Takes the first "link" string value from the stub's last mail for that user; the !! fails
     * the test if no link is found.
     */
    private fun mailed(user: String) = Regex("\"link\"\\s*:\\s*\"([^\"]+)\"").find(URL("$backend/stub/last-mail?user=$user").readText())!!.groupValues[1]

    private fun launcher(): LaunchComposeActivity {
        // Ten settle rounds move the looper 200 ms each, 2000 ms in all, plus 1 s of real sleep
        // for the stub's replies.
        val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java).setup().get()
        settle(10)
        return launcher
    }

    /** From the launcher's login screen, a sign-in; the screen it starts (null when none is expected and none starts). */
    private fun signIn(user: String, password: String, expectScreen: Boolean = true): Intent? {
        val launcher = launcher()
        setText(launcher, launcher.getString(R.string.username), user)
        setText(launcher, launcher.getString(R.string.password), password)
        // The sign-in button is found by its visible text and clicked through its semantics
        // action.
        nodes(launcher).first { label(it) == launcher.getString(R.string.text_sign_in) }.config[SemanticsActions.OnClick].action!!()
        // started throws an AssertionError if no screen starts within its 60 rounds.
        if (expectScreen) return started(launcher)
        settle(15)
        // Null when the sign-in started no screen within those 15 rounds.
        return shadowOf(launcher).nextStartedActivity
    }
}
