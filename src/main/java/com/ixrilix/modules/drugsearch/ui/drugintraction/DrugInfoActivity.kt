/*
 * Hosts a single fragment in a container and chooses it from the int extra "to_screen": 2 opens
 * the drug attributes screen, and any other value opens the price search screen. Either fragment
 * receives the launch extras and is put on the back stack. Back and up navigation both hide the
 * keyboard, then finish the activity when only the first fragment is left and pop the back stack
 * otherwise. The options menu items are hidden.
 */
package com.ixrilix.modules.drugsearch.ui.drugintraction

import android.app.Activity
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugAttributesFragment
import garteto.DrugPriceSearchFragment

class DrugInfoActivity : BaseActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_frag_container
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.h_child_my_prescriptions_drug_information)
    }

    override fun initViews() {
        // Bundle.getInt yields 0 for a missing key, and null extras give null, so both cases fall
        // to the default screen.
        when (intent?.extras?.getInt("to_screen")) {
            2 -> {
                val fragTransaction = supportFragmentManager.beginTransaction()
                val frag = DrugAttributesFragment()
                frag.arguments = intent?.extras
                fragTransaction.add(R.id.home_frag_container, frag, DrugAttributesFragment::class.java.name)
                // Putting the first fragment on the back stack makes the count 1, which
                // hideKeyboardAndGoBack treats as the last screen.
                fragTransaction.addToBackStack(DrugAttributesFragment::class.java.name)
                fragTransaction.commit()
            }
            1 -> {
                showDefaultFragment()
            }
            else -> {
                showDefaultFragment()
            }
        }
    }

    override fun initData() {

    }


    fun showDefaultFragment() {
        val fragTransaction = supportFragmentManager.beginTransaction()
        val frag = DrugPriceSearchFragment()
        frag.arguments = intent?.extras
        fragTransaction.add(R.id.home_frag_container, frag, DrugPriceSearchFragment::class.java.name)
        fragTransaction.addToBackStack(DrugPriceSearchFragment::class.java.name)
        fragTransaction.commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndGoBack()
        // hideKeyboardAndGoBack has already finished the activity or popped a fragment before the
        // base up handling runs.
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        hideKeyboardAndGoBack()
    }

    fun hideKeyboardAndGoBack() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        // A count of 1 means only the initial fragment remains; finishing here keeps back from
        // popping it and leaving an empty container.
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
