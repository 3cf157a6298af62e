/*
 * Drives the app's sign-in under Robolectric against a BackendStub HTTP server, whose URL reaches
 * the app through the backend.url system property. signIn fills the Compose login form by its
 * semantics labels and runs the Sign in button's click action. secondFactor polls the launcher for
 * the activity it started and builds the MFA screen from that same intent. The one-time code is
 * read back from the server's stub endpoint. Each teardown stops the server, clears the property
 * and stops Koin, so the next test starts with none of them set.
 */
package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.MFAActivity
import garteto.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub
import java.net.URL
import java.time.Duration

/** The start as a phone runs it: the Application, the launcher's login screen, the stand-in behind it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Base URL built in start from the port BackendStub.start(0) returns; tests reuse it to query
     * the server's /stub endpoints directly.
     */
    private lateinit var backend: String

    @Before
    fun start() {
        backend = "http://127.0.0.1:" + BackendStub.start(0)
        // Set in @Before, so the property is in place before any activity is built in the test.
        System.setProperty("backend.url", backend)
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Robolectric makes an Application per test; Koin's global context outlives it.
        GlobalContext.stopKoin()
    }

    @Test
    fun signInLeadsToTheSecondFactorWithTheMembersPhone() {
        val mfa = secondFactor()
        // The phone field is read through the app's own text input widget and compared with the
        // seeded member's number.
        assertEquals("555 0100123", mfa.findViewById<IxriLixTextInputEditText>(R.id.phone_number).getText())
    }

    @Test
    fun theCodeSentByTheStandInLeadsHome() {
        val mfa = secondFactor()
        val send = mfa.findViewById<View>(R.id.send_token)
        // The first tap asks the server to send a code; the same button is tapped again once the
        // code is typed.
        send.performClick()
        settle(10)
        // The regex takes the digits of the "code" field from the JSON the server returns, for
        // example {"code": "123456"} gives 123456; the !! fails the test if the field is missing.
        val code = Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(URL("$backend/stub/last-otp?user=alex.rivera").readText())!!.groupValues[1]
        mfa.findViewById<IxriLixTextInputEditText>(R.id.enter_code).setText(code)
        settle(2)
        send.performClick()
        var home: Intent? = null
        // Polls at most 60 times, calling settle once per try and stopping once an intent appears;
        // nextStartedActivity removes the intent it returns, so it is kept in home.
        repeat(60) { if (home == null) { settle(1); home = shadowOf(mfa).nextStartedActivity } }
        // The view model's verify state must be true as well as the navigation having happened.
        assertEquals(true, mfa.viewModel.verifyState.value)
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        // HomeActivity is built from the exact intent the MFA screen started, so whatever extras
        // it carries reach the new screen.
        val landing = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        settle(30)
        // The dashboard is looked up in the home fragment container and must be both of the right
        // type and visible.
        val dashboard = landing.supportFragmentManager.findFragmentById(R.id.home_frag_container)
        assertTrue(dashboard is DashboardFragment && dashboard.isVisible)
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.fl_prescription_container).visibility)
        // The order status card shows the seed's first order.
        assertEquals("1Z999AA10123456784", landing.findViewById<TextView>(R.id.track_number_tv).text.toString())
    }

    private fun secondFactor(): MFAActivity {
        val launcher = signIn("alex.rivera", "Sunrise#2024")
        var next: Intent? = null
        // Same bounded poll as above: up to 60 settle calls, waiting for the login screen to start
        // the next activity.
        repeat(60) { if (next == null) { settle(1); next = shadowOf(launcher).nextStartedActivity } }
        assertEquals(MFAActivity::class.java.name, next!!.component!!.className)
        // setup() takes the activity through create, start and resume before it is returned.
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, next).setup().get()
        settle(5)
        return mfa
    }

    @Test
    fun wrongPasswordShowsTheAppsError() {
        val launcher = signIn("alex.rivera", "not-the-password")
        settle(20)
        // A failed sign-in must start no activity; the error is read from the most recent dialog
        // instead.
        assertEquals(null, shadowOf(launcher).nextStartedActivity)
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val message = alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        // The message is also passed as the assertion's text, so a failure reports what the app
        // actually said.
        assertTrue(message, "incorrect" in message)
    }

    private fun signIn(user: String, password: String): Activity {
        // The Compose launcher is built and settled before its semantics tree is searched.
        val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java).setup().get()
        settle(10)
        setText(launcher, "Username", user)
        setText(launcher, "Password", password)
        // The button is found by the app's own sign-in string, so the test keeps working if that
        // text changes; first throws if no node matches.
        val button = nodes(launcher).first { label(it) == launcher.getString(R.string.text_sign_in) }
        // Runs the node's click action directly instead of a touch event; the !! fails the test if
        // the node has no action.
        button.config[SemanticsActions.OnClick].action!!()
        return launcher
    }
}
