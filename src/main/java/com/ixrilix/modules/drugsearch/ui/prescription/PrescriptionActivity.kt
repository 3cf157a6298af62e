/*
 * Shows the prescription list by placing DrugInfoPrescriptionFragment in the shared fragment
 * container, with the launch extras as its arguments. Back and Up hide the keyboard, then finish
 * or pop through handleBackPress.
 */
package com.ixrilix.modules.drugsearch.ui.prescription

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugInfoPrescriptionFragment

class PrescriptionActivity : BaseActivity() {
  override fun getLayoutResId(): Int = R.layout.activity_frag_container
  override fun getToolbarTitle(): String {
    return getString(R.string.prescription_list)
  }

  override fun initViews() {
    // There is no addToBackStack here, so the first fragment leaves the back stack empty.
    supportFragmentManager.commit {
      add(
          R.id.home_frag_container,
          DrugInfoPrescriptionFragment()
              .apply {
                arguments = intent?.extras
              },
          DrugInfoPrescriptionFragment::class.java.name
      )
    }
  }

  override fun initData() {
  }

  fun handleBackPress() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    // With exactly one entry, finishing avoids popping to an empty container. At two or more
    // entries, super pops one; at zero, it finishes the activity.
    if (supportFragmentManager.backStackEntryCount == 1) {
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    handleBackPress()
    return super.onSupportNavigateUp()
  }

  override fun onBackPressed() {
    handleBackPress()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)
    hideOptionItems(menu)
    return true
  }
}
