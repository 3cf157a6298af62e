/*
 * Shows the cart screen and hands the user's changes back to the screen that opened it. initViews
 * binds the view model and the list adapter, then fetches the cart at once when the token is
 * valid; otherwise it may show a loader and registers a listener on the token refresher.
 * observeViewModel routes the cart, remove and update results to CartActivityCallback instances
 * with different numbers. onActivityResult toggles an item's local auto-refill flag and copies it
 * into the cached prescription lists in app state, and onBackPressed reports deletedRxIds or
 * isAutoRefillChanged through the activity result.
 */
package com.ixrilix.modules.cart.view.activities

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCartData
import garteto.ActivityCartBinding
import garteto.BaseActivity
import garteto.BaseViewModel
import garteto.CartActivityCallback
import garteto.CartAdapter
import garteto.CartViewModel
import garteto.DialogUtils
import garteto.FunctionObserver
import garteto.LazyValue
import garteto.TokenRefresher
import garteto.ViewModelInitializer

class CartActivity : BaseActivity() {

    /**
     * Null until initViews sets it to an empty list; if it holds any ids at back press, they are
     * returned as "deleted_rxs" and the auto-refill flag is not reported.
     */
    var deletedRxIds: ArrayList<String>? = null
    var adapter: CartAdapter? = null
    /**
     * Set only when request 100 returns RESULT_OK; it reaches the caller only if no rx ids were
     * deleted.
     */
    var isAutoRefillChanged = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_cart
    }

    override fun initViews() {
        (binding as ActivityCartBinding).viewModel = viewModel as CartViewModel

        deletedRxIds = ArrayList()

        adapter = CartAdapter(this, viewModel as CartViewModel)
        (binding as ActivityCartBinding).rvCartList.layoutManager = LinearLayoutManager(this)
        (binding as ActivityCartBinding).rvCartList.adapter = adapter

        if (IxriLix.appState.isTokenValid) {
            (viewModel as CartViewModel).fetchCart()
        } else {
            // Show a loader while the token is still being refreshed or no refresher exists yet
            val tokenRefresher = IxriLix.appState.tokenRefresher
            // && binds tighter than ||, so the loader shows when a refresher exists and is
            // refreshing, or when there is no refresher at all; an idle refresher shows no loader.
            if (tokenRefresher != null && tokenRefresher.isRefreshing() || IxriLix.appState.tokenRefresher == null) {
                val dialogUtils = DialogUtils.getInstance(R.style.IxriLixAlertDialogStyle) as DialogUtils
                dialogUtils.showLoader(tag = "cart_list")
            }
            // If no refresh task is returned, nothing is registered here and initViews starts no
            // cart fetch.
            val refreshTask = getTokenRefreshTask()
            if (refreshTask != null) {
                (refreshTask as TokenRefresher).addListener(CartActivityCallback(this, 3))
            }
        }

        trackScreen("CART SCREEN")
    }

    override fun observeViewModel() {
        (viewModel as CartViewModel).cartResponse().observe(this, FunctionObserver(CartActivityCallback(this, 0), 8))
        (viewModel as CartViewModel).removeItemResult.observe(this, FunctionObserver(CartActivityCallback(this, 1), 8))
        (viewModel as CartViewModel).updateItemResult.observe(this, FunctionObserver(CartActivityCallback(this, 2), 8))
    }

    override fun loadCart() {
        // The details list is always set empty, so isNotEmpty() is false and the call below always
        // hides the cart content before fetchCart runs.
        val cartData = OrderCartData()

        cartData.orderCartDetails = ArrayList()
        setCartContentVisible(cartData.orderCartDetails?.isNotEmpty() == true)

        (viewModel as CartViewModel).fetchCart()
    }

    /**
     * The message is shown exactly when the content is hidden; the list, checkout button
     * (visibility and enabled state), co-pay views and progress bar all follow isVisible.
     */
    fun setCartContentVisible(isVisible: Boolean) {
        (binding as ActivityCartBinding).tvCartMessage.visibility = if (isVisible) View.GONE else View.VISIBLE
        (binding as ActivityCartBinding).rvCartList.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding as ActivityCartBinding).btnCheckout.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding as ActivityCartBinding).btnCheckout.isEnabled = isVisible
        (binding as ActivityCartBinding).coPayAmount.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding as ActivityCartBinding).dialogCoPayCalculation.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding as ActivityCartBinding).progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun createViewModel(): BaseViewModel {
        // Built as CartViewModel, which every other method casts viewModel back to.
        return LazyValue(ViewModelInitializer(20, this)).value as CartViewModel
    }

    override fun getToolbarTitle(): String? {
        return ""
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed sets the result and calls finish before super runs.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled; other codes fall through to super only.
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    isAutoRefillChanged = true
                    if (data != null) {
                        // The returned position indexes adapter.cartItems. The flag is toggled
                        // rather than read from the result, so true becomes false and false
                        // becomes true.
                        val position = data.getIntExtra("position", -1)
                        val rxId = adapter!!.cartItems!![position].rxId
                        val autoRefillStatus = adapter!!.cartItems!![position].localAutoRefillStatus
                        adapter!!.cartItems!![position].localAutoRefillStatus = !autoRefillStatus
                        // Passing the same list back makes the adapter redraw the toggled row.
                        adapter!!.updateItems(adapter!!.cartItems)

                        // Every cached entry with the same rxId gets the item's new flag, so both
                        // app-state lists match the cart.
                        IxriLix.appState.prescriptionListResponse?.data?.forEach {
                            if (rxId == it.rxId)
                                it.localAutoRefillStatus = adapter!!.cartItems!![position].localAutoRefillStatus
                        }

                        IxriLix.appState.refillPrescriptionListResponse?.data?.forEach {
                            if (rxId == it.rxId)
                                it.localAutoRefillStatus = adapter!!.cartItems!![position].localAutoRefillStatus
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel the items are redrawn unchanged.
                    adapter!!.updateItems(adapter!!.cartItems)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Share, cart and notification items are hidden when the menu has them; returning true
        // still shows the menu.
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

    override fun onBackPressed() {
        // Deleted ids take precedence: with one deleted id and a changed auto-refill flag, only
        // "deleted_rxs" is returned.
        if (deletedRxIds != null && deletedRxIds!!.size > 0) {
            val intent = Intent()
            intent.putStringArrayListExtra("deleted_rxs", deletedRxIds)
            setResult(Activity.RESULT_OK, intent)
        } else if (isAutoRefillChanged) {
            val returnIntent = Intent()
            returnIntent.putExtra("is_auto_refill_status_change", isAutoRefillChanged)
            setResult(Activity.RESULT_OK, returnIntent)
        }
        finish()
    }

    companion object {

        private val DEFAULT_REQUEST_CODE = 0
    }
}
