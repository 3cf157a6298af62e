package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for MyPrescriptionFragment and BannerFragment: the view model of the class kind names, held by
 * the store of the owner ownerProducer gives (the fragment or its activity), created in the
 * fragment's Koin scope.
 */
class LazyViewModelLoader(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val vmClass: KClass<out ViewModel> = when (kind) {
            6 -> NotificationViewModel::class
            // BannerFragment's own view model: its banner sync runs when it is built.
            7 -> UserInfoViewModel::class
            26 -> EventStreamViewModel::class
            27 -> DashboardViewModel::class
            28 -> PrescriptionFilterViewModel::class
            29 -> SortOptions::class
            // MyPrescriptionFragment's two fragment-held view models beside the cart's, as the
            // prescription list holds them.
            30 -> DrugPriceViewModel::class
            31 -> AutoRefillViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        val owner = ownerProducer() as ViewModelStoreOwner
        // The owner's default extras, as Koin takes them for the fragment or its activity.
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        return KoinResolver.resolveViewModel(vmClass as KClass<ViewModel>, owner.viewModelStore, extras, null, CoroutineUtils.scopeOf(fragment), null)
    }
}
