/*
 * Robolectric tests that follow the login screen's links against a local backend stub: the
 * password reset for a known and an unknown username, the terms of use page, and member
 * registration up to the address step. follow builds the launcher, finds the Compose semantics
 * node whose text equals the link's string and invokes its click action. Each test then drives the
 * screen that appears or the intent that was started. The stub runs and backend.url is set only
 * for the span of each test, and Koin is stopped after it.
 */
package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import garteto.AddressFragment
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
import java.time.Duration

/** The login screen's links as a user follows them: forgot password, terms of use, register. */
@RunWith(RobolectricTestRunner::class)
class LoginHelpTest {
    private lateinit var backend: String

    @Before
    fun start() {
        // The value BackendStub.start returns becomes the port of the URL the app is pointed at.
        backend = "http://127.0.0.1:" + BackendStub.start(0)
        System.setProperty("backend.url", backend)
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Clears Koin's global context so the next test's launcher starts without this test's
        // objects.
        GlobalContext.stopKoin()
    }

    @Test
    fun forgotPasswordSendsTheResetForAKnownUsernameAndRefusesAnUnknownOne() {
        // The reset form is then read from the launcher itself, not from a started activity.
        val launcher = follow(R.string.login_forgot_password)
        val user = launcher.findViewById<IxriLixTextInputEditText>(R.id.username_input)
        user.setText("nobody.here")
        launcher.findViewById<View>(R.id.continue_btn).performClick()
        settle(15)
        // An unknown username starts no activity; the refusal shows in a dialog instead.
        assertEquals(null, shadowOf(launcher).nextStartedActivity)
        assertEquals("Username not found", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        // The same field is reused, so the second try runs on the screen the refusal left in
        // place.
        user.setText("alex.rivera")
        launcher.findViewById<View>(R.id.continue_btn).performClick()
        // A known username moves on to the confirmation screen, whose heading and text arrive as
        // intent extras.
        val next = started(launcher)
        assertEquals(ConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals("Password reset", next.getStringExtra("confirmation_heading"))
        assertEquals("A link to reset your password has been sent to your email.", next.getStringExtra("confirmation_desc"))
    }

    @Test
    fun termsOfUseShowTheStandInsPageOnAFreshStart() {
        // The start loads the page headers before the login screen: none are stored by hand.
        val page = shadowOf(terms().findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
        // The page's HTML is the assertion message, so a failure prints what was loaded.
        assertTrue(page, "<h5>Terms of Use</h5>" in page && "By signing in you agree to them." in page)
    }

    /**
     * Opens the terms link, checks that it started the web view screen, then builds that screen
     * from the intent and lets it load.
     */
    private fun terms(): WebViewActivity {
        val launcher = follow(R.string.terms_of_use)
        val next = started(launcher)
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        settle(15)
        return page
    }

    @Test
    fun registerFindsTheMemberAndGoesOnToTheAddressStep() {
        val next = started(follow(R.string.login_register_now_text))
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, next).setup().get()
        settle(5)
        // Fills the four identity fields before Continue is pressed.
        for ((id, value) in listOf(R.id.first_name to "Alex", R.id.last_name to "Rivera", R.id.birth_date to "04/12/1984", R.id.member_id to "M100200301"))
            register.findViewById<IxriLixTextInputEditText>(id).setText(value)
        register.findViewById<View>(R.id.continue_btn).performClick()
        settle(15)
        // A found member replaces the form with the address step in the registration container.
        assertTrue(register.supportFragmentManager.findFragmentById(R.id.reg_frag_container) is AddressFragment)
    }

    /** Opens the launcher and taps one of the login screen's links. */
    private fun follow(link: Int): Activity {
        // The launcher is a Compose screen, so its links are found through semantics rather than
        // view ids.
        val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java).setup().get()
        settle(10)
        val nodes = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
        fun walk(v: View) {
            // Compose hosts its content in views that implement ViewRootForTest; merged semantics
            // fold a link's text into the clickable node that owns the click action.
            if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(launcher.window.decorView)
        // A node's text is a list of strings, joined with spaces before it is compared to the
        // whole link label; first throws if no node matches.
        val node = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == launcher.getString(link) }
        // The action is nullable in an accessibility action, hence the !! before calling it.
        node.config[SemanticsActions.OnClick].action!!()
        settle(5)
        return launcher
    }
}
