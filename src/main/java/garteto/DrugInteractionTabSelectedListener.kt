package garteto

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixrilix.cpp.R
import android.app.Activity

/**
 * Tab listener of the drug information screen: the selected tab's title is bold and the others
 * are plain, as setupTabs draws the first tab. The pager follows the tabs through
 * setupWithViewPager, and the page listener keeps selectedTab. The host is DrugInteractionInfoActivity.
 */
class DrugInteractionTabSelectedListener(
    private val activity: Activity
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        titleView(tab)?.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        titleView(tab)?.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /** The title view of a tab's custom view (R.layout.tab_textview); null before it is set. */
    private fun titleView(tab: TabLayout.Tab?): TextView? =
        tab?.customView?.findViewById(R.id.text_view)
}
