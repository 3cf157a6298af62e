package garteto

import android.app.Application

/**
 * View model of the prescription list screen (PrescriptionListFragment.getViewModel): the
 * prescription repository the list's loads go through, the label of the date column the header
 * shows, and whether the screen's guided tour is still to run.
 */
class PrescriptionListViewModel(
    app: Application,
    val prescriptionRepository: PrescriptionRepository
) : ViewModelBase(app) {

    /** The header's date column label; the fragment sets it before the header reads it back. */
    var dateLabel: String? = null

    /** True while the "PRESCRIPTION" tour has not run (its "has_fired_" flag is false). */
    fun shouldShowTutorial(): Boolean {
        return !FeatureFlagsProvider.getHolder().hasFired("PRESCRIPTION")
    }

    companion object {
        /**
         * The list is reloaded on return only while the "PRESCRIPTION" feature is on (the check
         * AutoRefillViewModel2.isPrescriptionDisabled negates).
         */
        @JvmStatic
        fun isRefreshEnabled(): Boolean {
            return FeatureFlagsProvider.getInstance().isEnabled("PRESCRIPTION")
        }
    }
}
