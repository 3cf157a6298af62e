/*
 * Shows one pharmacy from a list passed in the launching intent, picking it by the "position"
 * extra (default 0) and handing it to a PharmacyDetailsFragment added to the container. Back and
 * Up navigation both finish with RESULT_CANCELED and return the launch extras unchanged.
 */
package com.ixrilix.modules.pharmacylocator.views

import android.content.Intent
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import garteto.BaseActivity
import garteto.PharmacyDetailsFragment

class PharmacyDetailsActivity : BaseActivity() {
  override fun getLayoutResId(): Int = R.layout.activity_pharmacy_details

  override fun getToolbarTitle(): String = getString(R.string.pharmacy_details)

  override fun initViews() {
    // The launcher must supply this extra, because a null result fails the cast to a non-null
    // list.
    val pharmacyList: ArrayList<PharmacyLocateResult> =
      intent.getParcelableArrayListExtra<PharmacyLocateResult>("pharmacy_locate_list")
        as ArrayList<PharmacyLocateResult>
    val position = intent.getIntExtra("position", 0)
    // A position outside the list's bounds throws here, so the caller must pass a valid index.
    val pharmacy = pharmacyList[position]
    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.pharmacy_details_frag_container,
        PharmacyDetailsFragment().apply { this.pharmacy = pharmacy }
      )
      .commit()
  }

  override fun initData() {}

  override fun onBackPressed() {
    val intent = Intent()
    val extras = this.intent.extras
    if (extras != null) intent.putExtras(extras)
    setResult(RESULT_CANCELED, intent)
    finish()
  }

  override fun onSupportNavigateUp(): Boolean {
    // Finishes with the canceled result before the default Up handling runs.
    onBackPressed()
    return super.onSupportNavigateUp()
  }
}
