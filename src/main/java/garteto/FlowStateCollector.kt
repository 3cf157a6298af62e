package garteto

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The vaccine screen's tab pages (VaccineMainFragment's pager): the page fragments and their tab
 * labels, in the order they were added. The tab mediator (ActionDispatcher) reads the labels.
 */
class FlowStateCollector(host: Fragment) : FragmentStateAdapter(host) {

    @JvmField
    val pages = ArrayList<Fragment>()

    @JvmField
    val labels = ArrayList<String>()

    fun addPage(page: Fragment, label: String) {
        pages.add(page)
        labels.add(label)
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
