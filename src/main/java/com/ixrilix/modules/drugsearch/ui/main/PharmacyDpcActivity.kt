/*
 * Hosts one DrugSearchHost fragment for the pharmacy the caller picked. initViews reads the
 * parcelable under pharmacy_selected, hands it and all other launch extras to the fragment, and
 * pushes it as the one back-stack entry. Back and Up both hide the keyboard and finish with
 * CANCELED_RESULT_CODE, echoing the launch extras to the caller. Activity results are relayed to
 * the fragment's voice search manager.
 */
package com.ixrilix.modules.drugsearch.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import garteto.ActivityLauncher
import garteto.BackStackChangeListener
import garteto.BaseActivity
import garteto.DrugSearchHost

class PharmacyDpcActivity : BaseActivity() {
  companion object {
    /**
     * Equals Activity.RESULT_CANCELED (0), so the caller sees the same code a user cancel gives.
     */
    internal const val CANCELED_RESULT_CODE = 0
  }

  init {
    // Lazy value that is created but never read
    lazy(LazyThreadSafetyMode.NONE, ActivityLauncher(19, this))
  }

  private val stacksCount: Int
    get() = supportFragmentManager.backStackEntryCount

  override fun getLayoutResId(): Int = R.layout.activity_frag_container

  override fun getToolbarTitle(): String {
    return ""
  }

  override fun onPostSetup() {
    supportFragmentManager.findFragmentById(R.id.home_frag_container)
  }

  override fun initViews() {
    val fragmentManager = supportFragmentManager
    fragmentManager.addOnBackStackChangedListener(BackStackChangeListener(3, fragmentManager))

    // The non-null cast throws when the extra is absent, so every launch must carry a
    // PharmacyLocateResult under this key.
    val result =
      intent?.getParcelableExtra<PharmacyLocateResult>("pharmacy_selected") as PharmacyLocateResult
    val fragment = DrugSearchHost()
    val args = Bundle()
    args.putAll(intent.extras)
    // Written after putAll, so the fragment gets the typed value already read, under the same key.
    args.putParcelable("pharmacy_selected", result)
    fragment.arguments = args
    supportFragmentManager.commit {
      // This bundle is built but never passed on
      Bundle().putInt("FLAG", 1)
      add(R.id.home_frag_container, fragment, DrugSearchHost::class.java.name)
      // As the only entry, the host makes stacksCount 1 right after launch.
      addToBackStack(DrugSearchHost::class.java.name)
    }
  }

  override fun initData() {
  }

  fun hideKeyboardAndFinish() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: View(this@PharmacyDpcActivity)).windowToken, 0)

    // Both branches return CANCELED_RESULT_CODE with the launch extras and finish, so stack depth
    // does not change the outcome.
    val fragmentSize = stacksCount
    if (fragmentSize == 1) {
      val returnIntent = Intent()
      val bundle = intent.extras
      if (bundle != null) {
        returnIntent.putExtras(bundle)
      }
      setResult(CANCELED_RESULT_CODE, returnIntent)
      finish()
    } else {
      val returnIntent = Intent()
      val bundle = intent.extras
      if (bundle != null) {
        returnIntent.putExtras(bundle)
      }
      setResult(CANCELED_RESULT_CODE, returnIntent)
      finish()
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    hideKeyboardAndFinish()
    return super.onSupportNavigateUp()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every result goes to each DrugSearchHost's voice search manager; no request code is filtered
    // here.
    for (fragment in supportFragmentManager.fragments) {
      if (fragment is DrugSearchHost) {
        fragment.voiceSearchManager.onSpeechResult(requestCode, resultCode, data)
      }
    }
  }

  /**
   * Back never pops fragments; it always ends the activity through hideKeyboardAndFinish.
   */
  override fun onBackPressed() {
    hideKeyboardAndFinish()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)
    menu?.findItem(R.id.action_share)?.isVisible = false
    menu?.findItem(R.id.action_cart)?.isVisible = true
    menu?.findItem(R.id.action_notification)?.isVisible = true
    return true
  }
}
