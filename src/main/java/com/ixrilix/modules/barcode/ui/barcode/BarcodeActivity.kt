/*
 * Hosts the refill screen by putting a single RefillFragment in a shared container activity and
 * recording it on the back stack. initViews empties the shared refillPrescriptionList on ixriLix,
 * registers a back-stack listener and commits that fragment. onResume then invalidates the options
 * menu, so onCreateOptionsMenu checks the list again and shows the list action only when the list
 * has items. Back presses and toolbar Up both go through dismissKeyboardAndGoBack, and the list
 * action opens OrderListActivity.
 */
package com.ixrilix.modules.barcode.ui.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.barcode.ui.orderlist.OrderListActivity

class BarcodeActivity : garteto.BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_frag_container
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.refill_prescription)
    }

    override fun onLayoutReady() {
        supportFragmentManager.findFragmentById(R.id.home_frag_container)
    }

    override fun initViews() {
        // Each time initViews runs the list starts empty, so the list action stays hidden until
        // items are added.
        ixriLix.refillPrescriptionList.clear()

        supportFragmentManager.addOnBackStackChangedListener(
            garteto.BackStackChangeListener(
                DEFAULT_INDEX,
                supportFragmentManager
            )
        )

        val refillFragment = garteto.RefillFragment()
        refillFragment.arguments = Bundle()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val bundle = Bundle()
        bundle.putInt("FLAG", 1)

        transaction.add(
            R.id.home_frag_container,
            refillFragment,
            garteto.RefillFragment::class.java.name
        )
        // Putting the root fragment on the back stack makes the count 1 while it alone shows,
        // which dismissKeyboardAndGoBack reads as the signal to finish.
        transaction.addToBackStack(garteto.RefillFragment::class.java.name)
        transaction.commit()
    }

    override fun initData() {
    }

    fun dismissKeyboardAndGoBack() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, a new View(this) is created so the call still has a view to take
        // a window token from.
        inputManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        );

        val count = supportFragmentManager.backStackEntryCount
        // With only RefillFragment on the stack the count is 1 and the activity finishes; after a
        // second fragment is pushed the count is 2 and super.onBackPressed pops back to the refill
        // screen.
        if (count == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sent through dismissKeyboardAndGoBack so the keyboard closes first and the last entry closes
     * the activity instead of leaving an empty container.
     */
    override fun onBackPressed() {
        dismissKeyboardAndGoBack()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        // Shown only when the application's refillPrescriptionList holds at least one item.
        menu?.findItem(R.id.action_list)?.isVisible =

            !((application) as IxriLix).refillPrescriptionList.isEmpty()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list -> {
                startActivity( Intent(this, OrderListActivity::class.java) )
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Makes onCreateOptionsMenu run again, so the list action's visibility follows changes
        // made while another screen was in front.
        invalidateOptionsMenu()
    }

    override fun onSupportNavigateUp(): Boolean {
        dismissKeyboardAndGoBack()
        // Up does the same keyboard hide and back-stack step as the back button before the base
        // handling runs.
        return super.onSupportNavigateUp()
    }
}
