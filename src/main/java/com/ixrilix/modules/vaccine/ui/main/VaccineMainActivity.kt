/*
 * Shows a VaccineMainFragment in one container and passes the intent extras to it as arguments.
 * When the fromBanner extra is true, the toolbar title changes to the details string. Back and up
 * navigation hide the keyboard, then finish the activity when only the first fragment is left, and
 * otherwise pop the back stack. Activity results are handed on to the VaccineMainFragment in the
 * container, and a new intent puts the vaccines title back.
 */
package com.ixrilix.modules.vaccine.ui.main

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.VaccineMainFragment

class VaccineMainActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_frag_container

    override fun getToolbarTitle(): String = getString(R.string.vaccines)

    override fun initViews() {
        intent?.extras?.let {
            // The bundle lookup returns Any?, so only a stored Boolean true matches; a missing key
            // or the string "true" keeps the default title.
            if (it["fromBanner"] == true)
                setToolbarTitle(getString(R.string.vaccines_details))
        }
        supportFragmentManager.beginTransaction().run {
            add(
                R.id.home_frag_container,
                VaccineMainFragment().apply {
                    arguments = intent?.extras
                },
                VaccineMainFragment::class.java.name
            )
            // Putting this first fragment on the back stack makes the count 1 while it shows
            // alone, and hideKeyboardAndGoBack treats that case as leaving the screen.
            addToBackStack(VaccineMainFragment::class.java.name)
            commit()
        }
    }

    override fun initData() {
    }

    fun hideKeyboardAndGoBack() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on only when the container currently holds a VaccineMainFragment;
        // otherwise they go no further.
        supportFragmentManager.findFragmentById(R.id.home_frag_container).let {
            if (it is VaccineMainFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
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

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the title is reset here; the fragment is not added again for the new intent.
        setToolbarTitle(getString(R.string.vaccines))
    }

    override fun onSupportNavigateUp(): Boolean {
        hideKeyboardAndGoBack()
        return super.onSupportNavigateUp()
    }
}
