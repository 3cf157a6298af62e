/*
 * Starts drug search by adding DrugSearchFragment to the shared container as the first back-stack
 * entry, with the launch extras as its arguments. Back and Up hide the keyboard and, while only
 * that entry remains, finish the activity. Activity results go to the fragment's voice search
 * manager, and the share, cart and notification menu items are hidden.
 */
package com.ixrilix.modules.drugsearch.ui.suggestion

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugSearchFragment
import garteto.SuggestionFragment

class DrugSuggestionActivity : BaseActivity() {
  override fun getLayoutResId(): Int = R.layout.activity_frag_container
  override fun getToolbarTitle(): String {
    return getString(R.string.drug_search)
  }

  override fun initViews() {
    supportFragmentManager.commit {
      add(
        R.id.home_frag_container, DrugSearchFragment()
          .apply {
            arguments = intent?.extras
          }, SuggestionFragment::class.java.name
      )
      // The tag and back-stack name are SuggestionFragment's class name even though the fragment
      // is DrugSearchFragment, so lookups by that tag find it.
      addToBackStack(SuggestionFragment::class.java.name)
    }
  }

  override fun initData() {
  }

  fun handleBackPress() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    // The count is 1 right after launch, so the first back press finishes instead of leaving the
    // container empty; deeper entries pop via super.
    if (supportFragmentManager.backStackEntryCount == 1) {
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    for (fragment in supportFragmentManager.fragments) {
      if (fragment is DrugSearchFragment) {
        fragment.voiceSearchManager.onSpeechResult(requestCode, resultCode, data)
      }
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
    menu?.findItem(R.id.action_share)?.isVisible = false
    menu?.findItem(R.id.action_cart)?.isVisible = false
    menu?.findItem(R.id.action_notification)?.isVisible = false
    return true
  }
}
