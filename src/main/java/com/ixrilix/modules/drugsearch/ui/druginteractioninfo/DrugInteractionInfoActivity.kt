/*
 * Shows a three-page tabbed pager for drug information, pill identification and interactions, with
 * custom tab labels and listeners for page and tab changes. The pages and tabs are built once in
 * initViews, which may then jump to the interactions page for a "medicine_chest" launch. Each time
 * the layout is ready, search state held on the IxriLix singleton and on the app instance reached
 * through appContainer is cleared. Results for request code 1001 go to the visible page only when
 * it is the add-drug page. Back hides the soft keyboard before the normal back handling.
 */
package com.ixrilix.modules.drugsearch.ui.druginteractioninfo

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import garteto.AppHolderImpl
import garteto.BackStackChangeListener
import garteto.BaseActivity
import garteto.ConfigManager
import garteto.DrugInfoActivityBinding
import garteto.DrugInteractionInfoFragment
import garteto.DrugInteractionPageListener
import garteto.DrugInteractionAddDrugFragment
import garteto.DrugInteractionTabSelectedListener
import garteto.LazyProvider2
import garteto.PillIdentifierFragment
import garteto.TabPagerAdapter
import garteto.TabTextviewBinding
import garteto.UserAccountStore

class DrugInteractionInfoActivity : BaseActivity() {

    /**
     * Page index that setupTabs selects before the tab layout is attached; it only takes effect if
     * set before initViews runs, and DEFAULT_TAB 0 is the INFORMATION page.
     */
    var startTab = DEFAULT_TAB
    var selectedTab = 0
    /**
     * Resolved once, on first use, under a lock; onLayoutReady casts it to UserAccountStore to
     * reach the app instance whose lastSearch it clears.
     */
    private val appContainer by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyProvider2(19, this))
    /**
     * setupTabs appends to this list, so it must run only once per activity; position i must match
     * the page added i-th to the adapter, because the label loop pairs them by index.
     */
    val tabTitles = ArrayList<String>()

    override fun getLayoutResId(): Int {
        return R.layout.drug_info_activity
    }

    override fun getToolbarTitle(): String? {
        return ""
    }

    override fun onLayoutReady() {
        // Clear the cached search state on each return to the screen; the tabs are built once, in
        // initViews (built again here, the old pages' listener outlived them and a picked drug
        // went to a page no longer shown)
        IxriLix.getInstance().pendingItems = null
        IxriLix.getInstance().cachedList = null
        (((appContainer as UserAccountStore).appHolder as AppHolderImpl).app as IxriLix).lastSearch = null
    }

    override fun initViews() {
        // setupTabs must come first: the adapter has to be attached before the pager's current
        // item can be moved to page 2.
        setupTabs()
        // An absent "from" or "to_screen" leaves the start tab in place.
        if (intent.getStringExtra("from") == "medicine_chest") {
            if (intent.getStringExtra("to_screen") == "drug_interaction") {
                (binding as DrugInfoActivityBinding).viewPager.currentItem = 2
            }
        }
    }

    override fun initData() {

    }


    fun setupTabs() {
        // The listener is added on each call, so calling setupTabs again would register a second
        // one.
        supportFragmentManager?.let { it.addOnBackStackChangedListener(BackStackChangeListener(1, it)) }

        tabTitles.add("INFORMATION")
        tabTitles.add("PILL IDENTIFIER")
        tabTitles.add("INTERACTIONS")
        (binding as DrugInfoActivityBinding).viewPager.offscreenPageLimit = 3
        val adapter = TabPagerAdapter(supportFragmentManager)
        val infoFragment = DrugInteractionAddDrugFragment()
        // Only the first and third pages receive the launch extras; the pill identifier page gets
        // no arguments.
        infoFragment.arguments = intent?.extras
        adapter.addFragment(infoFragment, "INFORMATION")
        adapter.addFragment(PillIdentifierFragment(), "PILL IDENTIFIER")
        val drugInteractionFragment = DrugInteractionInfoFragment()
        drugInteractionFragment.arguments = intent?.extras
        adapter.addFragment(drugInteractionFragment, "INTERACTIONS")
        (binding as DrugInfoActivityBinding).viewPager.adapter = adapter
        (binding as DrugInfoActivityBinding).viewPager.addOnPageChangeListener(DrugInteractionPageListener(this, adapter))
        (binding as DrugInfoActivityBinding).viewPager.currentItem = startTab
        (binding as DrugInfoActivityBinding).tabLayout.setupWithViewPager((binding as DrugInfoActivityBinding).viewPager)
        // Replaces each tab's view with a custom label taken from tabTitles; for example i = 0
        // gives the label "INFORMATION" in bold, and i = 1 and 2 stay in the normal weight.
        for (i in tabTitles.indices) {
            val tab = (binding as DrugInfoActivityBinding).tabLayout.getTabAt(i)
            if (tab != null) {
                val tabBinding: TabTextviewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.tab_textview, null, false)
                tabBinding.textView.text = tabTitles[i]
                // Only the first label is bolded here, which matches DEFAULT_TAB; later changes in
                // weight are left to the tab selected listener.
                if (i == 0) {
                    tabBinding.textView.setTypeface(null, Typeface.BOLD)
                }
                tab.setCustomView(tabBinding.getRoot())
            }
        }

        (binding as DrugInfoActivityBinding).tabLayout.addOnTabSelectedListener(DrugInteractionTabSelectedListener(this))
    }

    /**
     * Forwards the result only when it is RESULT_OK, the request code is 1001, data is present and
     * the page now shown is the add-drug page; any other result is dropped here after the base
     * call.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null && (binding as DrugInfoActivityBinding).viewPager.adapter != null) {
                    val adapter = (binding as DrugInfoActivityBinding).viewPager.adapter
                    // instantiateItem is used to get the fragment at the current page index from
                    // the adapter.
                    val fragment = adapter?.instantiateItem((binding as DrugInfoActivityBinding).viewPager, (binding as DrugInfoActivityBinding).viewPager.currentItem) as Fragment
                    if (fragment is DrugInteractionAddDrugFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before super, while the activity's window and focused view still
        // exist.
        hideKeyboard(this)
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_TAB = 0

        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new View that is not attached to a window is used, so the
            // call still goes through without a focused view.
            imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        }
    }
}
