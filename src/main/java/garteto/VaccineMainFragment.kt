package garteto

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrilix.cpp.R

/**
 * The vaccines screen VaccineMainActivity shows: two tabs, the recommended vaccines
 * (VaccineRecommendedFragment2) and the past recommended ones (VaccineRecommendedFragment), whose
 * dialogs reach this fragment as their parent.
 */
class VaccineMainFragment : Fragment() {

    /** The tab pages and their labels, set once the view exists. */
    @JvmField
    var cachedScope: FlowStateCollector? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vaccine_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = FlowStateCollector(this)
        pages.addPage(VaccineRecommendedFragment2(), getString(R.string.vaccine_tab_recommended))
        pages.addPage(VaccineRecommendedFragment(), getString(R.string.vaccine_tab_past_recommended))
        cachedScope = pages
        val pager = view.findViewById<ViewPager2>(R.id.vaccine_pager)
        pager.adapter = pages
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.vaccine_tabs), pager, ActionDispatcher(0, this)).attach()
    }

    /** The activity hands its results here; they go on to the tab pages. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (page in childFragmentManager.fragments) {
            page.onActivityResult(requestCode, resultCode, data)
        }
    }
}
