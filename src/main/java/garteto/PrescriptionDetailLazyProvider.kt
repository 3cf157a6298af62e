package garteto

import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Resolves PrescriptionDetailActivity's lazy dependencies by index. The activity opens 0 to 2 as
 * SYNCHRONIZED lazies, as Koin's inject() does, and the rest as NONE lazies, as Koin's viewModel()
 * does, so 0 to 2 come from the Koin graph and 3 to 11 are view models of the activity.
 */
class PrescriptionDetailLazyProvider(
    private val activity: PrescriptionDetailActivity,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> activity.get<CheckoutValidationHelper>()
            1 -> activity.get<UserAccountStoreImpl>()
            2 -> activity.get<AppConfigImpl>()
            3 -> activity.getViewModel<SortOptions>()
            4 -> activity.getViewModel<SortOptions>()
            5 -> activity.getViewModel<AutoRefillViewModel>()
            6 -> activity.getViewModel<AutoRefillSharedViewModel>()
            7 -> activity.getViewModel<DashboardViewModel>()
            8 -> activity.getViewModel<LocationViewModel>()
            9 -> activity.getViewModel<AutoRefillDisplayHelper>()
            10 -> activity.getViewModel<PrescriptionFilterViewModel>()
            else -> activity.getViewModel<PrescriptionDetailViewModel>()
        }
}
