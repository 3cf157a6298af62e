package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.cart.ui.activities.PaymentMethodListActivity
import com.ixrilix.modules.cart.ui.activities.ShippingAddressListActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.makepayment.views.MakePaymentActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import garteto.ActivityAddressBinding
import garteto.ActivityMakePaymentBinding
import garteto.BaseFormBinding
import garteto.MedicalInfoSuggestionFetcher
import garteto.OrderHistoryItemBinding
import garteto.OrderListFragment2
import garteto.PrescriptionTabsFragment
import garteto.PriorAuthFormBinding
import garteto.ProfileContactsFragment
import garteto.TrackOrdersActivity
import garteto.UserAccountBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The cart badge, checkout, paying the balance, adding a card and order tracking, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class CartOrdersTest {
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
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        settle(10)
        return screen
    }

    private fun badge(home: HomeActivity) =
        home.toolbar!!.menu.findItem(R.id.action_cart).actionView!!.findViewById<TextView>(R.id.cart_badge)

    private fun resume(screen: Activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        settle(10)
    }

    /** A list laid out at a phone's size (the screens leave it unmeasured here). */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The texts of a row's text views, in layout order. */
    private fun View.texts(): List<String> = if (this is TextView) listOf(text.toString())
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        settle(10)
    }

    @Test
    fun theBadgeCountsTheCartAndCheckoutAsksToPayTheBalanceWithANewDefaultCard() {
        val home = signedInHome()
        // Closing the first walkthrough stores the member's prescriptions, which the cart's rows are built from.
        skipWalkthrough(home)
        assertEquals(View.GONE, badge(home).visibility)
        // A refill added to the cart (as the prescription screens add one); back on the home screen the badge counts it.
        runBlocking { GlobalContext.get().get<MedicalInfoSuggestionFetcher>().fetchOrderLineItems("RX1001") }
        resume(home)
        assertEquals("1", badge(home).text.toString())

        // The cart's row names its drug.
        home.toolbar!!.menu.findItem(R.id.action_cart).actionView!!.performClick()
        val cart = open(CartActivity::class.java, started(home))
        assertEquals("Atorvastatin Calcium 20 MG Tablet", laidOut(cart.findViewById(R.id.recycler_view)).getChildAt(0)
            .findViewById<TextView>(R.id.drug_name).text.toString())
        cart.findViewById<View>(R.id.btn_continue).performClick()
        val submit = open(SubmitOrderActivity::class.java, started(cart))
        // The shipping options, each with its price.
        val options = (submit.rootBinding as PriorAuthFormBinding).dropdownField.recyclerView
        assertEquals(listOf("$0", "$15"), (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.tv_shipping_price).text.toString() })
        // The shipping address row shows the member's primary one; its tap opens the address list, whose pick comes back.
        val shipTo = listOf(R.id.tv_address_line_1, R.id.tv_address_line_2).map { submit.findViewById<TextView>(it) }
        assertEquals(listOf("100 Main St Apt 4", "Springfield IL 62701"), shipTo.map { it.text.toString() })
        submit.findViewById<View>(R.id.input_layout).performClick()
        val change = started(submit)
        val addresses = open(ShippingAddressListActivity::class.java, change)
        val address = laidOut(addresses.findViewById(R.id.recycler_view)).getChildAt(0)
        assertEquals("Springfield IL 62701", address.findViewById<TextView>(R.id.tv_address_line_2).text.toString())
        address.findViewById<View>(R.id.address_container).performClick()
        addresses.findViewById<View>(R.id.btn_apply).performClick()
        shadowOf(submit).receiveResult(change, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        resume(submit)
        assertEquals("ad-0001", submit.viewModel.shippingAddress()!!.addressGuid)
        assertEquals("100 Main St Apt 4", shipTo[0].text.toString())
        // The balance due (42.50) is past the member's credit limit: the submit offers to pay it first.
        submit.findViewById<View>(R.id.submit_button).performClick()
        settle(15)
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        val pay = open(MakePaymentActivity::class.java, started(submit))
        val form = pay.rootBinding as ActivityMakePaymentBinding
        assertEquals("VISA *****1111", form.cardType.text.toString())
        assertEquals(pay.getString(R.string.change_payment_method), pay.findViewById<TextView>(R.id.btn_change).text.toString())
        // A card added here through the hosted payment form, made the default: the payment screen takes it.
        pay.findViewById<View>(R.id.img_add).performClick()
        val addCard = started(pay)
        val add = open(AddPaymentActivity::class.java, addCard)
        val card = add.rootBinding as BaseFormBinding
        card.lastNameInput.setText("Alex")
        card.phoneInput.setText("Rivera")
        card.emailInput.setText("4242 4242 4242 4241")
        card.confirmPasswordInput.setText("09")
        card.firstNameInput.setText("2031")
        card.termsCheckBox.isChecked = true
        card.submitButton.performClick()
        assertEquals(add.getString(R.string.sorry_this_card_is_not_accepted), add.viewModel.errorMessage.value)
        card.emailInput.setText("4242 4242 4242 4242")
        card.submitButton.performClick()
        val confirm = open(ConfirmationActivity::class.java, started(add))
        confirm.findViewById<View>(R.id.continue_btn).performClick()
        shadowOf(pay).receiveResult(addCard, 204, shadowOf(confirm).resultIntent)
        settle(10)
        assertEquals("VISA *****4242", form.cardType.text.toString())
        // The change button's list shows each of the three cards; the one picked there (the third) pays.
        pay.findViewById<View>(R.id.btn_change).performClick()
        val pickCard = started(pay)
        val list = open(PaymentMethodListActivity::class.java, pickCard)
        // Laid out at a phone's size, the list holds the three cards (its rows bind on the next frame, as data binding does).
        val rows = laidOut(list.findViewById(R.id.recycler_view))
        settle(2)
        assertEquals(listOf("VISA **** **** **** 4242", "MASTER CARD **** **** **** 4444", "VISA **** **** **** 1111"),
            (0 until rows.childCount).map { rows.getChildAt(it).texts()[2] })
        rows.getChildAt(2).performClick()
        list.findViewById<View>(R.id.btn_change).performClick()
        shadowOf(pay).receiveResult(pickCard, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        resume(pay)
        assertEquals("VISA *****1111", form.cardType.text.toString())
        form.partialCheckbox.performClick()
        // A lone decimal point, which the field lets in, is no amount: the same error, nothing paid.
        form.partialAmountField.setText(".")
        form.submitButton.performClick()
        assertEquals(pay.getString(R.string.please_enter_a_valid_partial_amount),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        form.partialAmountField.setText("50")
        form.submitButton.performClick()
        // The field shows its error as a toast; nothing is paid.
        assertEquals(pay.getString(R.string.please_enter_a_valid_partial_amount),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        form.partialAmountField.setText("10")
        form.submitButton.performClick()
        assertEquals(ConfirmationActivity::class.java.name, started(pay).component!!.className)
        // The payment row opens the card list; the FSA card picked there becomes the order's card.
        submit.findViewById<View>(R.id.input_field).performClick()
        val pick = started(submit)
        val cards = open(PaymentMethodListActivity::class.java, pick)
        cards.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        cards.findViewById<View>(R.id.btn_change).performClick()
        shadowOf(submit).receiveResult(pick, shadowOf(cards).resultCode, shadowOf(cards).resultIntent)
        assertEquals("MASTER CARD **** **** **** 4444", (submit.rootBinding as PriorAuthFormBinding).inputField.cardDetailsText.text.toString())
        // Below the credit limit now, the submit goes on with the picked card: the order is placed and the cart
        // emptied; back home (anew, as the done button's CLEAR_TOP starts it) the order heads the order card.
        submit.findViewById<View>(R.id.submit_button).performClick()
        val done = open(OrderCompletedActivity::class.java, started(submit))
        done.findViewById<View>(R.id.done_button).performClick()
        val back = open(HomeActivity::class.java, started(done))
        settle(20)
        assertEquals(View.GONE, badge(back).visibility)
        assertEquals("Processing", back.findViewById<TextView>(R.id.order_status).text.toString())
        // The orders page (the card's view more) lists it first, with its status and its drug.
        back.findViewById<View>(R.id.fl_order_container).findViewById<View>(R.id.view_more).performClick()
        settle(20)
        val orders = ((back.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as OrderListFragment2).binding.mList
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        orders.layout(0, 0, 1080, 1920)
        settle(2)
        assertEquals(listOf("Processing", "Atorvastatin"), listOf(R.id.status_text, R.id.drug_name).map { orders.getChildAt(0).findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun anOrderOfTheOrderCardIsTrackedAndTheAccountMakesACardAndAnAddressTheDefault() {
        val home = signedInHome()
        // The order card's first order, shipped by UPS, opens in the order detail.
        var row = home.findViewById<View>(R.id.order_status)
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val tracking = Robolectric.buildActivity(TrackOrdersActivity::class.java, started(home)).setup().get()
        val detail = open(OrderDetailActivity::class.java, started(tracking))
        (detail.rootBinding as OrderHistoryItemBinding).labelView.performClick()
        settle(10)
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        // The stand-in's tracking link, not the carrier's plain page the app builds without one.
        assertEquals("https://www.ups.com/track?loc=en_US&tracknum=1Z999AA10123456784", started(detail).data.toString())

        // The account's payment tab (drawer, manage profile): the FSA card's update refuses a lapsed expiry, then makes
        // it the default (after the dialog asking to update it), which the tab then marks primary instead of the Visa.
        drawerChild(home, R.string.h_group_account_information_and_settings, R.string.h_child_account_and_settings_manage_profile)
        val account = open(UserAccountActivity::class.java, started(home))
        (account.rootBinding as UserAccountBinding).tabLayout.getTabAt(2)!!.select()
        settle(10)
        val cards = account.findViewById<RecyclerView>(R.id.payment_cards)
        cards.getChildAt(1).findViewById<View>(R.id.card_container).performClick()
        val request = started(account)
        val update = open(AddPaymentActivity::class.java, request)
        val form = update.rootBinding as BaseFormBinding
        form.firstNameInput.setText("2020")
        form.termsCheckBox.isChecked = true
        form.submitButton.performClick()
        assertNotNull(update.viewModel.errorMessage.value)
        form.firstNameInput.setText("2031")
        form.submitButton.performClick()
        settle(3)
        assertEquals("Are you sure you want to update the card ending in 4444?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        val confirm = open(ConfirmationActivity::class.java, started(update))
        shadowOf(account).receiveResult(request, 0, shadowOf(confirm).resultIntent)
        settle(10)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE),
            (0..1).map { cards.getChildAt(it).findViewById<View>(R.id.tv_primary).visibility })

        // The profile tab: an address added, then made the default shipping address on its edit screen; the former
        // default's edit screen then offers its toggle again, switched off.
        (account.rootBinding as UserAccountBinding).tabLayout.getTabAt(0)!!.select()
        settle(5)
        val profile = account.supportFragmentManager.fragments.filterIsInstance<ProfileContactsFragment>().single()
        fun address(row: Int, work: (ActivityAddressBinding) -> Unit) {
            val root = profile.requireView() as ViewGroup
            val list = (0 until root.childCount).map(root::getChildAt).single {
                it.findViewById<TextView>(R.id.title_text)?.text?.toString() == profile.getString(R.string.lbl_address) }
            (list.findViewById<ViewGroup>(R.id.items_container).getChildAt(row) ?: root.findViewById(R.id.address_button)).performClick()
            val edit = started(account)
            val screen = open(AddressActivity::class.java, edit)
            work(screen.binding as ActivityAddressBinding)
            settle(10)
            shadowOf(account).receiveResult(edit, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            settle(10)
        }
        address(1) { b ->
            b.editAddress1.setText("9 Elm St"); b.editCity.setText("Peoria"); b.editState.setText("IL"); b.editZipcode.setText("61602")
            b.btnConfirm.performClick()
        }
        address(1) { b -> b.toggleShippingAddress.isChecked = true; b.btnConfirm.performClick() }
        address(0) { b -> assertEquals(listOf(View.VISIBLE, false), listOf(b.toggleShippingAddress.visibility, b.toggleShippingAddress.isChecked)) }
    }

    @Test
    fun theOrderCardsViewMoreOpensTheOrdersPageWhoseRowOpensItsOrder() {
        val home = signedInHome()
        // The order card's view more opens the prescriptions tab on its orders page (the drawer's Orders too).
        home.findViewById<View>(R.id.fl_order_container).findViewById<View>(R.id.view_more).performClick()
        settle(20)
        val tabs = home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment
        val list = (tabs.currentFragment() as OrderListFragment2).binding.mList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The member's two orders from the stand-in's order history, newest first, each with its drugs.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Order # ORD-300101" to 1, "Order # ORD-300087" to 2),
            rows.map { it.findViewById<TextView>(R.id.title_text).text.toString() to it.findViewById<ViewGroup>(R.id.drug_container).childCount })
        rows[1].performClick()
        val detail = open(OrderDetailActivity::class.java, started(home))
        @Suppress("DEPRECATION")
        assertEquals("ORD-300087", detail.intent.getParcelableExtra<OrderHistory>("order")!!.orderNumber)
    }
}
