/*
 * Hosts the interaction results fragment, titled with the interactions found string, in a
 * container; it passes the fragment the launch extras and puts it on the back stack. Back and up
 * navigation hide the soft keyboard, then finish the activity when only that first entry remains
 * and pop the back stack otherwise. The options menu items are hidden.
 */
package com.ixrilix.modules.drugsearch.ui.drugintraction

import android.app.Activity
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugInteractionFragment

class DrugInteractionResultActivity : BaseActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_frag_container
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.interactions_found)
    }

    override fun initViews() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        val frag = DrugInteractionFragment()
        frag.arguments = intent?.extras
        fragTransaction.add(R.id.home_frag_container, frag, DrugInteractionFragment::class.java.name)
        // The back-stack entry makes the count 1, so back from this fragment finishes the
        // activity.
        fragTransaction.addToBackStack(DrugInteractionFragment::class.java.name)
        fragTransaction.commit()
    }

    override fun initData() {

    }


    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndGoBack()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        hideKeyboardAndGoBack()
    }
    fun hideKeyboardAndGoBack() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        // With one entry left, finishing keeps back from popping the only fragment and leaving an
        // empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        hideOptionItems(menu)
        return true
    }
}
