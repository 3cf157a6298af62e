/*
 * Shows the drug store map fragment in the shared fragment-container layout under the drug
 * information title, passing along the launching intent's extras as its arguments. Back and up
 * navigation share hideKeyboardAndBack.
 */
package com.ixrilix.modules.dpcnew.ui.map

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugStoreMapFragment

class DpcMapActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_frag_container

    override fun getToolbarTitle(): String? = getString(R.string.drug_information_label)

    override fun initViews() {
        supportFragmentManager.beginTransaction().apply {
            add(
                    R.id.home_frag_container,
                    DrugStoreMapFragment().apply { arguments = intent?.extras },
                    DrugStoreMapFragment::class.java.name
            )
            commit()
        }
    }

    override fun initData() {
    }

    /**
     * Hides the soft keyboard with the focused view's window token, or with a new unattached
     * view's token when nothing has focus, before deciding whether to finish or go back.
     */
    fun hideKeyboardAndBack() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                (currentFocus ?: View(this)).windowToken, 0)
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        hideKeyboardAndBack()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        hideOptionItems(menu)
        // Returning true keeps the menu displayed after hideOptionItems has run on it.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndBack()
        return super.onSupportNavigateUp()
    }

}
