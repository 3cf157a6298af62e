package garteto

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity

class DrugInteractionPageListener(
    private val activity: DrugInteractionInfoActivity,
    private val fragmentState: TabPagerAdapter
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * position, the page selected, is used as a tab index into both tabTitles and fragments, so it
     * must be within the bounds of both lists.
     */
    override fun onPageSelected(position: Int) {
        activity.startTab = position
        val tabKey = activity.tabTitles[position]
        if (tabKey == "INTERACTIONS") {
            activity.trackEvent("drug_interaction_subtab", screenName = "DRUG INFORMATION")
            // selectedTab still holds the previous tab here, because it is updated only at the
            // end.
            if (activity.tabTitles[activity.selectedTab] == "INFORMATION") {
                val pagerAdapter = (activity.binding as DrugInfoActivityBinding).viewPager.adapter
                // If the adapter is null, the cast to a non-null Fragment throws.
                val currentFragment = pagerAdapter?.instantiateItem(
                    (activity.binding as DrugInfoActivityBinding).viewPager, (activity.binding as DrugInfoActivityBinding).viewPager.currentItem
                ) as Fragment
                if (currentFragment is DrugInteractionFragment) {
                }
            }
        }
        val fragment = fragmentState.fragments[position]
        // The information page (drug search, then its attributes) collapses its add-drug
        // component; the interactions page (the compare list) is redrawn.
        if (fragment is DrugInteractionAddDrugFragment) {
            fragment.updateComponentState(false)
        } else if (fragment is DrugInteractionInfoFragment) {
            fragment.binding.root.invalidate()
        }

        activity.selectedTab = position
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // The keyboard is hidden on every scroll callback.
        DrugInteractionInfoActivity.hideKeyboard(activity)
    }
}
