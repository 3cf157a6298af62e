/*
 * Shows a VaccineDetailFragment in a single container and passes the launching intent's extras to
 * it as arguments. Back presses and toolbar up both go through hideKeyboardAndGoBack. That method
 * hides the keyboard, and when only the first fragment is left it asks that fragment to finish
 * with a false result instead of popping it. setLoadingVisible shows or hides the base activity's
 * global progress bar.
 */
package com.ixrilix.modules.vaccine.ui.details

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.VaccineDetailFragment

class VaccineDetailActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_frag_container

    override fun getToolbarTitle(): String = getString(R.string.vaccines_details)

    override fun initViews() {
        supportFragmentManager.beginTransaction().run {
            add(
                R.id.home_frag_container,
                VaccineDetailFragment().apply {
                    arguments = intent?.extras
                },
                VaccineDetailFragment::class.java.name
            )
            // Putting the first fragment on the back stack makes the count exactly 1 while it is
            // the only screen, which is what hideKeyboardAndGoBack checks for.
            addToBackStack(VaccineDetailFragment::class.java.name)
            commit()
        }
    }

    override fun initData() {
    }

    fun hideKeyboardAndGoBack() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.findFragmentById(R.id.home_frag_container).let {
                if (it is VaccineDetailFragment) {
                    it.finishWithResult(false)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    fun setLoadingVisible(visible: Boolean?) {
        // The progress bar changes only once the toolbar exists, and a null visible is treated as
        // hidden.
        toolbar?.let {
            if (visible == true) showGlobalProgressBar() else hideGlobalProgressBar()
        }
    }

    override fun onBackPressed() {
        hideKeyboardAndGoBack()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        hideOptionItems(menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndGoBack()
        return super.onSupportNavigateUp()
    }
}
