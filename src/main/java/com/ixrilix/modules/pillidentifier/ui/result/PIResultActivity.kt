/*
 * Shows pill search results by hosting one PillResultFragment, which is given the launching
 * intent's extras. Back and toolbar-up share one handler that first hides the soft keyboard.
 */
package com.ixrilix.modules.pillidentifier.ui.result

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.PillResultFragment

class PIResultActivity : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_frag_container
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.drugs_found)
    }

    override fun initViews() {
        val fg = supportFragmentManager.beginTransaction()
        val frg = PillResultFragment()
        // If the intent has no extras, the fragment gets no arguments.
        frg.arguments = intent?.extras
        fg.add(R.id.home_frag_container, frg, PillResultFragment::class.java.name)
        fg.commit()
    }

    override fun initData() {
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Hide the soft keyboard before leaving the screen
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses a new View when nothing has focus, so there is always a view to read a window token
        // from.
        manager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        // With exactly one back-stack entry the activity finishes rather than popping that entry.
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

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
