/*
 * Runs the order submission screen: it loads shipping addresses, payment methods and shipping
 * options into view-model results, and shows the cart and co-pay passed in by the launching
 * intent. The change and add handlers open other screens with request codes 100, 200, 201 and 204.
 * onActivityResult either writes a returned list straight into view-model data or stores a newly
 * added address or payment and reloads. Observers registered in observeViewModel react to each
 * result through SubmitOrderCallback and related classes. The address and payment flag pairs are
 * set together, so after one of these results only one flag in its pair is true.
 */
package com.ixrilix.modules.cart.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCart
import com.ixrilix.modules.cart.network.response.ShippingOptionResponse
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import garteto.ActivityClickListener
import garteto.ActivityObserver
import garteto.ActivitySubmitOrderBinding
import garteto.ActivityViewModelInitializer
import garteto.ApiCall
import garteto.ApiClient
import garteto.ApiEnvironment
import garteto.AppPreferences
import garteto.BaseCheckoutActivity
import garteto.BaseViewModel
import garteto.CallbackObserver
import garteto.LazyValue
import garteto.Network
import garteto.ObservableCallback
import garteto.OrderItemsAdapter
import garteto.PaymentMethodLoader
import garteto.PriceFormatter
import garteto.SubmitOrderCallback
import garteto.SubmitOrderListener
import garteto.SubmitOrderViewModel
import garteto.ViewExtensions

class SubmitOrderActivity : BaseCheckoutActivity() {

    var adapter: OrderItemsAdapter? = null

    /**
     * Request 100 sets addressListChanged and clears newAddressAdded; request 201 does the
     * reverse.
     */
    var addressListChanged = false
    var newAddressAdded = false
    /**
     * Holds the address returned by the add-address screen (request 201).
     */
    var newAddress: AddAddressRequestModel? = null

    /**
     * Request 200 sets paymentListChanged and clears newPaymentAdded; request 204 does the
     * reverse.
     */
    var paymentListChanged = false
    var newPaymentAdded = false
    /**
     * Holds the payment returned by the add-payment screen (request 204).
     */
    var newPayment: AddPaymentRequestModel? = null

    override fun createViewModel(): BaseViewModel {
        // Built as SubmitOrderViewModel, which the other methods cast viewModel back to.
        return LazyValue(ActivityViewModelInitializer(24, this)).value as SubmitOrderViewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_submit_order
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.submit_order)
    }

    override fun initViews() {
        (binding as ActivitySubmitOrderBinding).viewModel = viewModel as SubmitOrderViewModel

        adapter = OrderItemsAdapter(this, viewModel as SubmitOrderViewModel)
        (binding as ActivitySubmitOrderBinding).layoutOrderItems.rvOrders.layoutManager = LinearLayoutManager(this)
        (binding as ActivitySubmitOrderBinding).layoutOrderItems.rvOrders.adapter = adapter

        (viewModel as SubmitOrderViewModel).loadShippingAddresses(this)

        // Results go into paymentMethodsResult, which observeViewModel watches; the !! operators
        // throw if the loader instance or that result is null.
        PaymentMethodLoader.instance!!.fetchPaymentMethods(this, (viewModel as SubmitOrderViewModel).paymentMethodsResult!!)

        // Request the shipping options for the signed-in member
        val submitOrderViewModel = viewModel as SubmitOrderViewModel
        // Runs before the API client is created below.
        ApiEnvironment.ensureInitialized()
        val callback = ObservableCallback(3, submitOrderViewModel.shippingOptionsResult)
        // The request is keyed by the stored "master_person_id" preference.
        val call: ApiCall<ShippingOptionResponse> = ApiClient.create("https://api.example/api/mid/")
                .getShippingOptions(AppPreferences.getInstance().preferences.getString("master_person_id", ""))
        // The result reaches shippingOptionsResult through the ObservableCallback, under the tag
        // "SHIPPING_OPTIONS".
        Network.callExecutor.execute(call as ApiCall<Any>, "SHIPPING_OPTIONS", callback)

        trackScreen("SUBMIT ORDER SCREEN")

        (binding as ActivitySubmitOrderBinding).btnSubmit.setOnClickListener(ActivityClickListener(23, this))

        if (intent != null && intent.getParcelableExtra<OrderCart>("order_cart") != null) {
            (viewModel as SubmitOrderViewModel).orderCart = intent.getParcelableExtra("order_cart")
            (viewModel as SubmitOrderViewModel).coPay = intent.getStringExtra("CO_PAY")?.toDouble()
        }

        (viewModel as SubmitOrderViewModel).coPay?.let {
            (binding as ActivitySubmitOrderBinding).valueCoPayAmount.text = String.format(getString(R.string.value_with_doller), PriceFormatter.format(it))
        } ?: kotlin.run {
            (binding as ActivitySubmitOrderBinding).valueCoPayAmount.text = getString(R.string.pricing_unavailable)
            // With no co-pay, the pricing-unavailable text gets the notice style and a 16sp size
            // instead of a formatted price.
            ViewExtensions.applyNoticeStyle((binding as ActivitySubmitOrderBinding).valueCoPayAmount)
            (binding as ActivitySubmitOrderBinding).valueCoPayAmount.textSize = 16f
        }
    }

    /**
     * Sends the current payment methods to the list screen; the chosen list returns under request
     * 200.
     */
    fun onPaymentMethodChangeClicked(view: View) {
        trackEvent("change_payment_cta", screenName = "SUBMIT ORDER SCREEN")
        val intent = Intent(this, PaymentMethodListActivity::class.java)
        intent.putParcelableArrayListExtra("payment_methods", (viewModel as SubmitOrderViewModel).paymentMethods().value as ArrayList<out Parcelable>?)
        startActivityForResult(intent, 200)
    }

    /**
     * Sends the current address list; the result returns under request 100. The !! throws if
     * addressList() is null.
     */
    fun onShippingAddressChangeClicked(view: View) {
        trackEvent("change_address_cta", screenName = "SUBMIT ORDER SCREEN")
        val intent = Intent(this, ShippingAddressListActivity::class.java)
        intent.putParcelableArrayListExtra("address_list", (viewModel as SubmitOrderViewModel).addressList()!!.value as ArrayList<out Parcelable>?)
        startActivityForResult(intent, 100)
    }

    /**
     * Opens the address form in "new" mode; the new address returns under request 201.
     */
    fun addShippingAddress(view: View) {
        trackEvent("add_shipping_address_cta", screenName = "SUBMIT ORDER SCREEN")
        val intent = Intent(this, AddressActivity::class.java) as Intent
        val bundle = Bundle()
        bundle.putString("CHANGE_TYPE", "new")
        bundle.putString("origin", "submit_order")
        intent.putExtras(bundle)
        startActivityForResult(intent, 201)
    }

    /**
     * Opens the card form in "add_new_card" mode; the new payment returns under request 204.
     */
    fun addPaymentMethod(view: View) {
        trackEvent("add_payment_method_cta", screenName = "SUBMIT ORDER SCREEN")
        val intent = Intent(this, AddPaymentActivity::class.java) as Intent
        val bundle = Bundle()
        bundle.putString("change_state", "add_new_card")
        bundle.putString("origin", "submit_order")
        intent.putExtras(bundle)
        startActivityForResult(intent, 204)
    }

    override fun observeViewModel() {
        // Base-class observers are registered first.
        super.observeViewModel()
        (viewModel as SubmitOrderViewModel).addressList()!!.observe(this, CallbackObserver(SubmitOrderCallback(this, 0), 8))
        (viewModel as SubmitOrderViewModel).paymentMethodsResult!!.observe(this, CallbackObserver(SubmitOrderCallback(this, 1), 8))
        (viewModel as SubmitOrderViewModel).paymentMethods().observe(this, CallbackObserver(SubmitOrderCallback(this, 2), 8))
        (viewModel as SubmitOrderViewModel).shippingOptionsResult!!.observe(this, CallbackObserver(SubmitOrderCallback(this, 3), 8))
        (viewModel as SubmitOrderViewModel).events()?.setListener(SubmitOrderListener(this))
        (viewModel as SubmitOrderViewModel).orderStatusResult!!.observe(this, ActivityObserver(this, 3))
        (viewModel as SubmitOrderViewModel).errorResult().observe(this, CallbackObserver(SubmitOrderCallback(this, 4), 8))
    }

    /**
     * Does nothing for this screen.
     */
    override fun resetState() {

    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed runs before the super call.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Share, cart and notification items are hidden when present, and the menu is still shown.
        super.onCreateOptionsMenu(menu)
        menu?.let {
            it.findItem(R.id.action_share)?.let {
                it.isVisible = false
            }
        }
        menu?.let {
            it.findItem(R.id.action_cart)?.let {
                it.isVisible = false
            }
        }
        menu?.let {
            it.findItem(R.id.action_notification)?.let {
                it.isVisible = false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // List results count only with RESULT_OK and non-null data.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                100 -> {
                    addressListChanged = true
                    newAddressAdded = false
                    // Replaces the view model's addresses with the list returned by the list
                    // screen.
                    val addresses = data.getParcelableArrayListExtra<AddAddressRequestModel>("address_items")
                    (viewModel as SubmitOrderViewModel).addressList()!!.value = addresses
                }


                200 -> {
                    paymentListChanged = true
                    newPaymentAdded = false
                    // Replaces the view model's payment methods with the returned list.
                    val payments = data.getParcelableArrayListExtra<AddPaymentRequestModel>("payment_methods")
                    (viewModel as SubmitOrderViewModel).paymentMethods().value = payments
                }
            }
        }

        // Add results use a result code equal to the request code (201 or 204), not RESULT_OK, so
        // they are checked outside the block above.
        if (resultCode == 201 && requestCode == 201 && data != null) {
            addressListChanged = false
            newAddressAdded = true
            // Addresses are reloaded from the view model rather than the returned one being
            // appended.
            newAddress = data.getParcelableExtra("new_address")
            (viewModel as SubmitOrderViewModel).loadShippingAddresses(this)
        }

        if (resultCode == 204 && requestCode == 204 && data != null) {
            paymentListChanged = false
            newPaymentAdded = true
            // Read from the extras bundle; this stays null when the extras lack "payment_model".
            newPayment = data.extras?.getParcelable("payment_model")
            // Refetches payment methods so the new card comes back through paymentMethodsResult.
            PaymentMethodLoader.instance!!.fetchPaymentMethods(this, (viewModel as SubmitOrderViewModel).paymentMethodsResult!!)
        }
    }

    companion object {
        private val DEFAULT_REQUEST_CODE = 0
    }

}
