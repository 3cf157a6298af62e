/*
 * Shows the local price map fragment in the shared fragment-container layout, with up and home
 * buttons enabled on the action bar and the map view title set in code. Back and up both route
 * through hideKeyboardAndBack, which hides the keyboard before finishing or handing back to the
 * inherited handling.
 */
package com.ixrilix.modules.dpcnew.ui.localprice

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugPriceMapFragment

class DpcLocalPriceMapActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_frag_container

    /**
     * No title comes from this override; initViews sets it through setTitle instead.
     */
    override fun getToolbarTitle(): String? = null

    override fun initViews() {
        // Each block is skipped when supportActionBar is null, leaving the home buttons
        // unchanged.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
        }
        setTitle(R.string.map_view)

        supportFragmentManager.beginTransaction().apply {
            add(R.id.home_frag_container, DrugPriceMapFragment().apply { arguments = intent?.extras },
                    DrugPriceMapFragment::class.java.name)
            commit()
        }
    }

    override fun initData() {
    }

    fun hideKeyboardAndBack() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                (currentFocus ?: View(this)).windowToken, 0)
        // With exactly one back stack entry the activity finishes rather than popping that entry;
        // with zero or more than one, the inherited handler decides.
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
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndBack()
        return super.onSupportNavigateUp()
    }
}
