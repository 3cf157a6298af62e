package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import garteto.BaseFormBinding
import garteto.PrescriptionListFragment
import garteto.PrescriptionTabsFragment
import garteto.WebContentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/** Auto refill: a prescription's detail enrols it, through the confirmation screen, and the list shows it enrolled. */
@RunWith(RobolectricTestRunner::class)
class AutoRefillTest {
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

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(10) }
    }

    /** The first row's detail (Atorvastatin), opened from the list. */
    private fun detail(home: Activity, list: PrescriptionListFragment): Pair<Intent, PrescriptionDetailActivity> {
        list.binding.presList.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        val opened = started(home)
        return opened to open(PrescriptionDetailActivity::class.java, opened)
    }

    /** The member's own touch on the detail's auto refill switch: it opens the confirmation. */
    private fun toggle(detail: PrescriptionDetailActivity): Pair<Intent, AutoRefillConfirmationActivity> {
        val switch = detail.findViewById<SwitchCompat>(R.id.switch_auto_refill)
        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        switch.performClick()
        val asked = started(detail)
        return asked to open(AutoRefillConfirmationActivity::class.java, asked)
    }

    /** Accepts, hands the confirmation's result to the detail and goes back to the list; true when the list has it enrolled. */
    private fun accept(home: Activity, list: PrescriptionListFragment, opened: Intent, detail: PrescriptionDetailActivity,
                       asked: Intent, confirm: AutoRefillConfirmationActivity): Boolean {
        (confirm.rootBinding as WebContentBinding).acceptButton.performClick()
        settle(10)
        assertTrue(confirm.isFinishing)
        shadowOf(detail).receiveResult(asked, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        settle(10)
        detail.onBackPressed()
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        settle(10)
        return list.listAdapter!!.prescriptions.first { it.drugName == "Atorvastatin Calcium 20 MG Tablet" }.isAutoRefill
    }

    @Test
    fun aPrescriptionEnrolledFromItsDetailIsListedAsEnrolledUntilCancelled() {
        val home = signedInHome()
        skipWalkthrough(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_my_prescriptions
        settle(20)
        val list = (home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as PrescriptionListFragment
        var (opened, detail) = detail(home, list)
        assertFalse(detail.findViewById<SwitchCompat>(R.id.switch_auto_refill).isChecked)
        // Turned on, the confirmation asks for a card first (none is known to be on file).
        var (asked, confirm) = toggle(detail)
        val addCard = started(confirm)
        val add = open(AddPaymentActivity::class.java, addCard)
        (add.rootBinding as BaseFormBinding).run {
            lastNameInput.setText("Alex")
            phoneInput.setText("Rivera")
            emailInput.setText("4242 4242 4242 4242")
            confirmPasswordInput.setText("09")
            firstNameInput.setText("2031")
            termsCheckBox.isChecked = true
            submitButton.performClick()
        }
        val added = open(ConfirmationActivity::class.java, started(add))
        added.findViewById<View>(R.id.continue_btn).performClick()
        shadowOf(confirm).receiveResult(addCard, 204, shadowOf(added).resultIntent)
        settle(10)
        // The program's terms are not yet agreed to: accepting stays off until the box is ticked.
        val form = confirm.rootBinding as WebContentBinding
        assertFalse(form.acceptButton.isEnabled)
        form.agreeCheckBox.isChecked = true
        assertTrue(form.acceptButton.isEnabled)
        assertTrue(accept(home, list, opened, detail, asked, confirm))
        // The enrolment's reload keeps each prescription's state: the list still has the two active ones, active.
        assertEquals(listOf("Atorvastatin Calcium 20 MG Tablet" to true, "Lisinopril 10 MG Tablet" to true),
            list.listAdapter!!.prescriptions.map { it.drugName to it.isActive })

        // Turned off again from its detail (no card asked for), the list has it no longer enrolled.
        detail(home, list).let { opened = it.first; detail = it.second }
        assertTrue(detail.findViewById<SwitchCompat>(R.id.switch_auto_refill).isChecked)
        toggle(detail).let { asked = it.first; confirm = it.second }
        assertNull(shadowOf(confirm).peekNextStartedActivity())
        assertFalse(accept(home, list, opened, detail, asked, confirm))

        // Enrolled again: the card form opens first again, and the terms are asked for again, Accept off until ticked.
        detail(home, list).let { opened = it.first; detail = it.second }
        toggle(detail).let { asked = it.first; confirm = it.second }
        assertEquals(AddPaymentActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        (confirm.rootBinding as WebContentBinding).run {
            assertFalse(acceptButton.isEnabled)
            agreeCheckBox.isChecked = true
            assertTrue(acceptButton.isEnabled)
        }
    }
}
