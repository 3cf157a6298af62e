/*
 * Shows the drug list screen by putting an OrderListFragment in the shared fragment container and
 * recording it on the back stack. initViews registers a back-stack listener, passing 2 rather than
 * DEFAULT_INDEX, and then commits the fragment. Back presses and toolbar Up both go through
 * dismissKeyboardAndGoBack, which hides the soft keyboard and then either finishes or pops one
 * entry. The options menu hides the share, cart and notification actions.
 */
package com.ixrilix.modules.barcode.ui.orderlist

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R

class OrderListActivity : garteto.BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_frag_container
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.drug_list_camel_case)
    }

    override fun onLayoutReady() {
        supportFragmentManager.findFragmentById(R.id.home_frag_container)
    }

    override fun initViews() {
        supportFragmentManager.addOnBackStackChangedListener(
            garteto.BackStackChangeListener(
                2,
                supportFragmentManager
            )
        )

        val orderListFragment = garteto.OrderListFragment()
        orderListFragment.arguments = Bundle()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val bundle = Bundle()
        bundle.putInt("FLAG", 1)

        transaction.add(
            R.id.home_frag_container,
            orderListFragment,
            garteto.OrderListFragment::class.java.name
        )
        // Because the root is on the back stack, the count is 1 while it alone shows, and back
        // then finishes the activity.
        transaction.addToBackStack(garteto.OrderListFragment::class.java.name)
        transaction.commit()
    }

    override fun initData() {
    }

    fun dismissKeyboardAndGoBack() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        );

        val count = supportFragmentManager.backStackEntryCount
        // With one entry the activity finishes and control returns to the screen that started it;
        // with more entries the top fragment is popped.
        if (count == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        dismissKeyboardAndGoBack()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        // These are hidden after the base class has built the menu; returning true keeps the menu
        // shown.
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false

        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        dismissKeyboardAndGoBack()
        return super.onSupportNavigateUp()
    }
}
