/*
 * Dispatches a deferred action on one target object, chosen by kind. With owner set, only kind 8
 * acts. Otherwise kinds 7, 12, 17, 18, 19, 22 and 24 each cast target to one screen or builder and
 * work on it. Any other kind, in either form, runs nothing. No state is shared between branches
 * beyond the statics they touch: MedicineChestFragment.isScreenActive and SavingsDataHolder.
 */
package garteto

import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.ixrilix.common.activities.RateMeActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget
import com.ixrilix.modules.feedback.views.FeedbackSuccessActivity
import com.ixrilix.modules.medicinechest.views.activities.MCDrugFilterActivity
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity

/**
 * Runs one of many unrelated actions chosen by kind. The type that target must have depends on
 * kind, and a mismatch fails the cast with ClassCastException. Kinds that were renamed library
 * internals live in IndexedRunnableLibraryCopies, out of the build.
 */
class IndexedRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    /**
     * The form with a second object: its kinds are numbered apart from the one-target kinds (kind
     * 8 here is DashboardFragment's savings widget, target the widget, owner the fragment).
     */
    @JvmField
    var owner: Any? = null

    /**
     * The three-argument form sets owner after the primary constructor runs, so run later takes
     * the owner branch and never reaches the one-target kinds.
     */
    constructor(kind: Int, target: Any?, owner: Any?) : this(kind, target) {
        this.owner = owner
    }

    override fun run() {
        // The owner check comes first and always returns, so a one-target kind such as 7 or 12
        // passed with a non-null owner does nothing.
        if (owner != null) {
            when (kind) {
                // A second after its skeleton started (tab 0), the savings widget gets the
                // dashboard's view model and shows its content (tab 1).
                8 -> {
                    val widget = target as DashboardSavingsWidget
                    // The view model is set before tab 1 is selected, so the content tab is shown
                    // only once the widget holds the fragment's view model.
                    widget.setViewModel((owner as DashboardFragment).viewModel)
                    widget.setSelectedTab(1)
                }
            }
            return
        }
        when (kind) {
            // Kind 7 reloads the claim history, passing true to loadClaims.
            7 -> (target as ClaimHistoryFragment).loadClaims(true)
            12 -> {
                val feedbackSuccessActivity = target as FeedbackSuccessActivity
                FeedbackSuccessActivity.DEFAULT_RESULT
                val accessibilityManager =
                    feedbackSuccessActivity.baseContext.getSystemService("accessibility") as AccessibilityManager
                // The event is obtained and sent only while accessibility is enabled, so with it
                // off nothing is built or dispatched.
                if (accessibilityManager.isEnabled) {
                    val event = AccessibilityEvent.obtain()
                    event.eventType = 16384
                    // The feedback_submitted string is added to the event's text before sending,
                    // so the event carries that message with type 16384.
                    event.text.add(feedbackSuccessActivity.getString(R.string.feedback_submitted))
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }
            17 -> {
                val addDrugRequestBuilder = target as AddDrugRequestBuilder
                val nestedScrollView = addDrugRequestBuilder.nestedScrollView
                // Both arguments are the scroll view's bottom edge, so x and y get the same value;
                // with a bottom of 1200 it scrolls to (1200, 1200).
                nestedScrollView.smoothScrollTo(nestedScrollView.bottom, addDrugRequestBuilder.nestedScrollView.bottom)
            }
            // Kind 18 disables the button container in the filter screen's binding.
            18 -> {
                val mcDrugFilterActivity = target as MCDrugFilterActivity
                MCDrugFilterActivity.defaultCode
                (mcDrugFilterActivity.rootBinding as McDrugListBinding).buttonContainer.setEnabled(false)
            }
            // Kind 19 scrolls the manage screen's scroll view back to (0, 0).
            19 -> {
                val mcDrugManageActivity = target as MCDrugManageActivity
                MCDrugManageActivity.defaultCode
                (mcDrugManageActivity.rootBinding as DrugInfoBinding3).scrollView.smoothScrollTo(0, 0)
            }
            22 -> {
                val medicineChestActivity = target as MedicineChestActivity
                MedicineChestActivity.DEFAULT_FLAG
                // The adapter uses the activity's fragment manager and gets three tabs in order:
                // calendar, active, inactive, at positions 0, 1 and 2.
                val pagerAdapter = TabPagerAdapter(medicineChestActivity.supportFragmentManager)
                pagerAdapter.addFragment(MedicineChestFragment(), medicineChestActivity.getString(R.string.calendar_tab_label))
                // This static flag is set after the calendar fragment is added and before the
                // other two.
                MedicineChestFragment.isScreenActive = true
                pagerAdapter.addFragment(ActiveMedicineChestFragment(), medicineChestActivity.getString(R.string.active_tab_label))
                pagerAdapter.addFragment(InactiveMedicineChestFragment(), medicineChestActivity.getString(R.string.inactive_tab_label))
                // The adapter is stored on the activity first, because both the pager setup and
                // the current-page lookup below read it back from that field.
                medicineChestActivity.pagerAdapter = pagerAdapter
                (medicineChestActivity.rootBinding as ActivityBinding2).viewPager.setAdapter(medicineChestActivity.pagerAdapter)
                (medicineChestActivity.rootBinding as ActivityBinding2).tabLayout.setupWithViewPager(
                    (medicineChestActivity.rootBinding as ActivityBinding2).viewPager
                )
                (medicineChestActivity.rootBinding as ActivityBinding2).viewPager.b(StepIndicatorPageListener(medicineChestActivity, 0))
                // The activity is the lifecycle owner, so LiveData delivers dialog updates to the
                // callback only while the activity is active.
                MedicineChestViewModel.dialogLiveData.observe(medicineChestActivity, ObserverCallback(14))
                val currentAdapter = medicineChestActivity.pagerAdapter
                // Refreshes the fragment at the pager's current item; if the adapter field reads
                // back null, null is passed on.
                MedicineChestActivity.refreshFragment(
                    currentAdapter?.getItem((medicineChestActivity.rootBinding as ActivityBinding2).viewPager.getCurrentItem())
                )
            }
            24 -> {
                val orderCompletedActivity = target as OrderCompletedActivity
                OrderCompletedActivity.DEFAULT_INDEX
                // RateMeActivity is started only when clearStaleReview(1) returns true; otherwise
                // the order-completed screen stays put.
                if (SavingsDataHolder.clearStaleReview(1)) {
                    orderCompletedActivity.startActivity(Intent(orderCompletedActivity, RateMeActivity::class.java))
                }
            }
        }
    }
}
