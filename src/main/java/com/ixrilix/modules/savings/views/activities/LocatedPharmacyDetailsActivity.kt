package com.ixrilix.modules.savings.views.activities

import android.os.Bundle
import android.view.Menu
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DrugRequestHandler

/**
 * Shows the pharmacies priced for the located drug the savings comparison sent (the price
 * response the search cached in the application). Its extras (BundleKey) go on to the pricing
 * fragment as its arguments, the address under "ADDRESS" as GetPricingActivity passes it.
 */
class LocatedPharmacyDetailsActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_get_pricing

    override fun getToolbarTitle(): String = getString(R.string.pharmacy_details)

    override fun initViews() {
        val arguments = Bundle()
        intent.extras?.let { arguments.putAll(it) }
        arguments.putString("ADDRESS", intent.getSerializableExtra(BundleKey.ADDRESS) as String?)
        arguments.putBoolean("get_pricing_only", true)
        val fragment = DrugRequestHandler()
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
            .add(R.id.home_frag_container, fragment, DrugRequestHandler::class.java.name)
            .commit()
    }

    override fun initData() {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        hideOptionItems(menu)
        return true
    }
}
