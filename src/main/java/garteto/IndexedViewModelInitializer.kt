package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for the dashboard: the view model of the class kind names, held by the store
 * of the owner ownerProducer gives (the fragment or its activity), created in the fragment's Koin
 * scope. Kind 16 is the medicine chest's model, 18 the dashboard's own, 20 the prescriptions', 22
 * the model shared with the activity. Kinds 14, 15, 17, 19 and 21 name no class yet.
 */
class IndexedViewModelInitializer(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> ViewModel {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel {
        val vmClass: KClass<out ViewModel> = when (kind) {
            16 -> MedicineChestViewModel::class
            18 -> DashboardViewModel2::class
            20 -> PrescriptionViewModel::class
            22 -> SharedViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        val owner = ownerProducer() as ViewModelStoreOwner
        // The owner's default extras, as Koin takes them for the fragment or its activity.
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        return KoinResolver.resolveViewModel(vmClass as KClass<ViewModel>, owner.viewModelStore, extras, null, CoroutineUtils.scopeOf(fragment), null)
    }
}
