/*
 * Checks three screens built directly rather than reached from home. The order completed screen's
 * Done button must return home. The forgot password flow runs against the local backend. The tax
 * report detail reads a report decoded from JSON into AppContainer. Each test gets a fresh backend
 * and system property, and these are torn down after it together with Koin's global context.
 */
package com.ixrilix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.view.activities.OrderCompletedActivity
import com.ixrilix.modules.forgotpassword.views.ForgotPasswordActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity
import garteto.ActivityMedicalSubmissionBinding
import garteto.AppContainer
import garteto.ForgotPasswordBinding
import garteto.TaxReportBinding
import kotlinx.serialization.json.Json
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

/** The order completed screen, the forgot password screen and the tax report detail. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    @Before
    fun start() {
        // The value returned by start becomes the port of the URL the app is pointed at.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Koin's global context is stopped so the next test's application starts without one.
        GlobalContext.stopKoin()
    }

    @Test
    fun orderCompletedDoneReturnsHome() {
        val done = Robolectric.buildActivity(OrderCompletedActivity::class.java).setup().get()
        settle(5)
        val binding = done.binding as ActivityMedicalSubmissionBinding
        assertEquals("Order submitted", binding.titleText.text.toString())
        // The rate prompt may open first; the Done button's screen is the last one started.
        while (shadowOf(done).nextStartedActivity != null) Unit
        binding.doneButton.performClick()
        val home = shadowOf(done).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The flag is tested by masking, so other flags may be set too.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(home.getBooleanExtra("order_submitted", false))
        assertTrue(done.isFinishing)
    }

    @Test
    fun forgotPasswordRefusesAnUnknownUsernameAndSendsTheResetForAMember() {
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        settle(5)
        val binding = screen.binding as ForgotPasswordBinding
        binding.usernameInput.setText("nobody.here")
        screen.findViewById<View>(R.id.continue_btn).performClick()
        settle(15)
        // An unknown username starts no screen; the error appears only in the dialog.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertEquals("Username not found", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        binding.usernameInput.setText("alex.rivera")
        screen.findViewById<View>(R.id.continue_btn).performClick()
        var next: Intent? = null
        // Polls up to 60 times with one settle each and stops once an intent appears; if none ever
        // does, next stays null and the !! below fails.
        repeat(60) { if (next == null) { settle(1); next = shadowOf(screen).nextStartedActivity } }
        assertEquals(ConfirmationActivity::class.java.name, next!!.component!!.className)
        assertEquals("Password reset", next!!.getStringExtra("confirmation_heading"))
    }

    @Test
    fun taxReportDetailShowsTheMembersAndTheYearTotal() {
        // The report as the tax reports list keeps it for the detail screen.
        AppContainer.getInstance().taxReport = Json { ignoreUnknownKeys = true }.decodeFromString(
            TaxReportResponse.serializer(), """{"data":{"grandTotal":160.5,
            "taxreport":[{"firstName":"Alex","lastName":"Rivera","year":"2025","memberTotal":120.5},
                         {"firstName":"Jamie","lastName":"Rivera","year":"2025","memberTotal":40.0}],
            "yeartotal":[{"year":"2025","year_total":160.5}]}}""")
        val screen = Robolectric.buildActivity(TaxReportDetailActivity::class.java).setup().get()
        settle(5)
        val binding = screen.binding as TaxReportBinding
        val list = binding.taxReportList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which is
        // why the list is measured and laid out first.
        val rows = (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.tv_key).text.toString() + " = " + row.findViewById<TextView>(R.id.tv_value).text
        }
        // Amounts keep two decimals unless they are whole: 120.5 shows as $120.50, while 40.0
        // shows as $40.
        assertEquals(listOf("Alex Rivera 2025 = \$120.50", "Jamie Rivera 2025 = \$40"), rows)
        assertEquals(1, binding.yearTotalsContainer.childCount)
        val total = binding.yearTotalsContainer.getChildAt(0)
        // The key view joins the label and the year with no space, which gives Grand total for all
        // members2025.
        assertEquals("Grand total for all members2025 = \$160.50",
            total.findViewById<TextView>(R.id.tv_key).text.toString() + " = " + total.findViewById<TextView>(R.id.tv_value).text)
    }
}
