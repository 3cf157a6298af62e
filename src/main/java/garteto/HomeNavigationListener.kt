/*
 * Turns a selected bottom-navigation item id into a fragment swap in the activity's fragment
 * manager. The drug price and pharmacy branches choose their fragment from state read at selection
 * time: the "zip_code" extra of the activity's intent, and the location view model's enabled flag.
 * The prescriptions branch consumes activity.pendingTab and then clears it. By NavigationBarView's
 * contract, returning false means this call does not show the item as selected.
 */
package garteto

import android.os.BaseBundle
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationBarView
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The home screen's bottom navigation: each tab's fragment replaces home_frag_container (the
 * dashboard, the prescriptions tabs, the drug price tab or search, the pharmacy locator or search).
 * Every path returns false. A tab's fragment replaces home_frag_container only when no fragment
 * with that tag exists or it isn't shown, so reselecting a visible tab adds nothing.
 */
class HomeNavigationListener(@JvmField val activity: HomeActivity) : NavigationBarView.OnItemSelectedListener {

    /**
     * Each branch returns right after committing. When a fragment with the tag is already visible,
     * no transaction is made and control reaches the final return.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragments = activity.supportFragmentManager
        val itemId = item.itemId
        if (itemId == R.id.navigation_drug_price) {
            val extras: BaseBundle? = activity.intent.extras
            val zipCode = extras?.getString("zip_code")
            // With extras {"zip_code": "12345"}, this opens DrugRequestHandler with ADDRESS
            // "12345". A missing zip code, a null one or "" opens SearchFragment instead.
            if (!zipCode.isNullOrEmpty()) {
                val existing = fragments.findFragmentByTag("drug-price-tab")
                if (existing == null || !existing.isVisible) {
                    val fragment: Fragment = DrugRequestHandler()
                    val bundle = Bundle()
                    val currentExtras: BaseBundle? = activity.intent.extras
                    // The zip code is read again from the intent, not from zipCode.
                    bundle.putString("ADDRESS", currentExtras?.getString("zip_code"))
                    bundle.putBoolean("auto_navigate", true)
                    // "from" and "geolocation" are put as explicit null entries.
                    bundle.putString("from", null)
                    bundle.putParcelable("geolocation", null)
                    fragment.arguments = bundle
                    val transaction = fragments.beginTransaction()
                    transaction.replace(R.id.home_frag_container, fragment, "drug-price-tab")
                    // Only the drug price tab is put on the back stack, so Back returns from it to
                    // the fragment it replaced. The other tabs replace without a back stack entry.
                    transaction.addToBackStack(null)
                    transaction.commit()
                    return false
                }
            } else {
                val existing = fragments.findFragmentByTag("drug-price-search")
                if (existing == null || !existing.isVisible) {
                    val fragment: BaseFragment<*> = SearchFragment()
                    val bundle = Bundle()
                    // Every newly created search fragment gets reset_dpc_cache set to true.
                    bundle.putBoolean("reset_dpc_cache", true)
                    fragment.arguments = bundle
                    val transaction = fragments.beginTransaction()
                    transaction.replace(R.id.home_frag_container, fragment, "drug-price-search")
                    // commit() throws IllegalStateException if the activity has already saved its
                    // state. The prescriptions branch avoids this with commitAllowingStateLoss.
                    transaction.commit()
                    return false
                }
            }
        } else if (itemId == R.id.navigation_pharm_locator) {
            // The locator's map and list (the "pharmacy-map" fragment, as the search page's Go
            // opens it) are shown only when location is enabled; otherwise pharmacy search is
            // shown.
            if (activity.getViewModel<LocationViewModel>().isLocationEnabled()) {
                // "pharmacy-map" and "pharmacy-search" are separate tags, so switching location on
                // or off changes which fragment the visibility check looks for.
                val existing = fragments.findFragmentByTag("pharmacy-map")
                if (existing == null || !existing.isVisible) {
                    val fragment = PharmacyLocatorFragment()
                    val transaction = fragments.beginTransaction()
                    transaction.replace(R.id.home_frag_container, fragment, "pharmacy-map")
                    transaction.commit()
                    return false
                }
            } else {
                val existing = fragments.findFragmentByTag("pharmacy-search")
                if (existing == null || !existing.isVisible) {
                    val fragment = PharmacySearchFragment()
                    val transaction = fragments.beginTransaction()
                    transaction.replace(R.id.home_frag_container, fragment, "pharmacy-search")
                    transaction.commit()
                    return false
                }
            }
        } else {
            if (itemId == R.id.navigation_my_prescriptions) {
                val existing = fragments.findFragmentByTag("prescription")
                // When the tab fragment is already visible, the pending tab is applied to it in
                // place, and it may be null.
                if (existing != null && existing.isVisible) {
                    (existing as PrescriptionTabsFragment).selectTab(activity.pendingTab)
                } else {
                    val fragment: BaseFragment<*> = PrescriptionTabsFragment()
                    val bundle = Bundle()
                    bundle.putString("tab-name", activity.pendingTab)
                    fragment.arguments = bundle
                    val transaction = fragments.beginTransaction()
                    transaction.replace(R.id.home_frag_container, fragment, "prescription")
                    // This commit does not throw after state is saved, but the transaction can be
                    // lost if the activity is later restored.
                    transaction.commitAllowingStateLoss()
                }
                // pendingTab is cleared on both paths, so a later selection does not apply a stale
                // tab.
                activity.pendingTab = null
                return false
            }
            if (itemId == R.id.navigation_dashboard) {
                // The dashboard is left to showDashboard. Ids matched by no branch fall through to
                // return false without any change.
                activity.showDashboard(false)
            }
        }
        return false
    }
}
