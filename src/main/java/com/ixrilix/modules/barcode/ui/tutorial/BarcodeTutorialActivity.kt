/*
 * Shows a tutorial screen with no toolbar title by putting a ScreenFragment in its own layout's
 * container, with the launching Intent's extras passed to it as arguments. Unlike the other two
 * activities it registers no back-stack listener. Back and Up still go through
 * dismissKeyboardAndGoBack, which finishes once only the root fragment remains.
 */
package com.ixrilix.modules.barcode.ui.tutorial

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R

class BarcodeTutorialActivity : garteto.BaseActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.barcode_tutorial_activity
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun initViews() {
        // Runs before the fragment is added, and only when koinResolver is non-null.
        koinResolver?.initialize()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val mainTabFragment = garteto.ScreenFragment()
        // The extras Bundle is passed on unchanged, so the fragment sees whatever keys the caller
        // put on the Intent; with no extras, its arguments are null.
        mainTabFragment.arguments = intent?.extras

        transaction.add(
            R.id.home_frag_container,
            mainTabFragment, garteto.ScreenFragment::class.java.name
        )
        transaction.addToBackStack(garteto.ScreenFragment::class.java.name)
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
        // The count is 1 while only ScreenFragment is stacked, so back closes the tutorial.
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
