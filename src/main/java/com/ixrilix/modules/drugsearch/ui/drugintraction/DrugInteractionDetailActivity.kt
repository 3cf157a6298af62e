/*
 * Hosts the interaction detail fragment in a container, passing it the launch extras and putting
 * it on the back stack as the first entry. Back and up navigation hide the soft keyboard, then
 * finish the activity when that single entry is all that remains and pop the back stack otherwise.
 * The options menu is created but its items are hidden.
 */
package com.ixrilix.modules.drugsearch.ui.drugintraction

import android.app.Activity
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugInteractionDetailFragment

class DrugInteractionDetailActivity : BaseActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_frag_container
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.h_child_my_prescriptions_drug_information)
    }

    override fun initViews() {

        val fragTransaction = supportFragmentManager.beginTransaction()
        val frag = DrugInteractionDetailFragment()
        frag.arguments = intent?.extras
        fragTransaction.add(R.id.home_frag_container, frag, DrugInteractionDetailFragment::class.java.name)
        // Adding the first fragment to the back stack gives a count of 1, which
        // hideKeyboardAndGoBack reads as the last screen.
        fragTransaction.addToBackStack(DrugInteractionDetailFragment::class.java.name)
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
