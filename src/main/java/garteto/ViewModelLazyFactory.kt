package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Koin's activityViewModel() for a fragment: the view model of the class kind names, held by the
 * store of the owner ownerProducer gives (the host activity), created in the fragment's Koin
 * scope. Kind 1 is the local price screen's price model; the kinds below name the
 * classes their callers cast to. Other kinds name no class yet.
 */
class ViewModelLazyFactory<T>(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val vmClass: KClass<out ViewModel> = when (kind) {
            // The local price screen's prescription model (its settings: preferred pharmacies).
            0 -> PrescriptionViewModel::class
            1 -> PriceViewModel::class
            // DrugRequestHandler's models: the DPC screen's and the settings toggles'.
            4 -> DpcViewModel::class
            5 -> ToggleViewModel::class
            // DrugAttributesFragment2's models: the dashboard's prescriptions, the price lookup,
            // the prescription filter and the checkout validation.
            15 -> DashboardViewModel::class
            16 -> SearchViewModel::class
            17 -> PrescriptionFilterViewModel::class
            18 -> SortOptions::class
            // DrugAttributesFragment's shared models: the checkout validation's, the DPC screen's,
            // the drug price search's, the cart's prescriptions and the prescription filter's.
            22 -> SortOptions::class
            23 -> DpcViewModel::class
            24 -> DrugPriceViewModel::class
            25 -> DashboardViewModel::class
            26 -> PrescriptionFilterViewModel::class
            // The drug interaction screens' drug price model (DrugInteractionInfoFragment,
            // DrugInteractionAddDrugFragment: their medicine chest request).
            27 -> DrugPriceViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        return resolveFragmentViewModel(fragment, ownerProducer, vmClass) as T
    }
}

/**
 * What Koin's viewModel() and activityViewModel() do for a fragment once the class is known: the
 * view model held by the store of the owner ownerProducer gives, created in the fragment's Koin
 * scope with the owner's default extras.
 */
@Suppress("UNCHECKED_CAST")
internal fun resolveFragmentViewModel(fragment: Fragment, ownerProducer: () -> Any?, vmClass: KClass<out ViewModel>): Any? {
    val owner = ownerProducer() as ViewModelStoreOwner
    // The owner's default extras, as Koin takes them for the fragment or its activity.
    val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: fragment.defaultViewModelCreationExtras
    return KoinResolver.resolveViewModel(vmClass as KClass<ViewModel>, owner.viewModelStore, extras, null, CoroutineUtils.scopeOf(fragment), null)
}
