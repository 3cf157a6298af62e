/*
 * Hosts one fragment in the shared fragment-container layout under the drug information title,
 * handing it the launching intent's extras as arguments. Back presses and toolbar up navigation
 * both go through hideKeyboardAndBack, which closes the soft keyboard and then either finishes the
 * activity or falls back to the inherited back handling.
 */
package com.ixrilix.modules.dpcnew.ui.attribute

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugAttributesFragment
import garteto.DrugAttributesFragment2

class DpcAttributeActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_frag_container

    override fun getToolbarTitle(): String? = getString(R.string.drug_information_label)

    override fun initViews() {
        supportFragmentManager.beginTransaction().apply {
            add(
                    R.id.home_frag_container,
                    DrugAttributesFragment().apply { arguments = intent?.extras },
                    DrugAttributesFragment2::class.java.name
            )
            // commit schedules the transaction rather than running it at once, so the fragment is
            // not yet attached when initViews returns.
            commit()
        }
    }

    override fun initData() {
    }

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
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndBack()
        return super.onSupportNavigateUp()
    }

}
