package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity

/*
 * Kinds 8 (the one-target form; the two-target kind 8 stays) and 22 of IndexedRunnable, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * Runs one of many unrelated actions chosen by kind. The type that target must have depends on
 * kind, and a mismatch fails the cast with ClassCastException. Kinds that were renamed library
 * internals live in IndexedRunnableLibraryCopies, out of the build.
 */
class IndexedRunnableUncreated(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            8 -> (target as SearchBarFragment).setExpanded(true)
            22 -> {
                val medicineChestActivity = target as MedicineChestActivity
                MedicineChestActivity.DEFAULT_FLAG
                val pagerAdapter = TabPagerAdapter(medicineChestActivity.supportFragmentManager)
                pagerAdapter.addFragment(MedicineChestFragment(), medicineChestActivity.getString(R.string.calendar_tab_label))
                MedicineChestFragment.isScreenActive = true
                pagerAdapter.addFragment(ActiveMedicineChestFragment(), medicineChestActivity.getString(R.string.active_tab_label))
                pagerAdapter.addFragment(InactiveMedicineChestFragment(), medicineChestActivity.getString(R.string.inactive_tab_label))
                medicineChestActivity.pagerAdapter = pagerAdapter
                (medicineChestActivity.getRootBinding() as ActivityBinding2).viewPager.setAdapter(medicineChestActivity.pagerAdapter)
                (medicineChestActivity.getRootBinding() as ActivityBinding2).tabLayout.setupWithViewPager(
                    (medicineChestActivity.getRootBinding() as ActivityBinding2).viewPager
                )
                (medicineChestActivity.getRootBinding() as ActivityBinding2).viewPager.b(StepIndicatorPageListener(medicineChestActivity, 0))
                medicineChestActivity.getViewModel().observe(medicineChestActivity, ObserverCallback(14))
                val currentAdapter = medicineChestActivity.pagerAdapter
                // The fragment at the current page is refreshed. A null adapter passes null.
                MedicineChestActivity.refreshFragment(
                    currentAdapter?.getItem((medicineChestActivity.getRootBinding() as ActivityBinding2).viewPager.getCurrentItem())
                )
            }
        }
    }
}
