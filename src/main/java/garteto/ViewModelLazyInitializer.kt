package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for a fragment: the view model of the class kind names, held by the store of
 * the owner ownerProducer gives (the fragment or its activity), created in the fragment's Koin
 * scope. Kind 4 is the drawer's dashboard model, 6 its menu model, 10 the dashboard's prior authorization card's model, 11 the prior authorization
 * list's model, 12 the profile tab's model, 20 the vaccine screens' model.
 */
class ViewModelLazyInitializer<T>(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val vmClass: KClass<out ViewModel> = when (kind) {
            4 -> DashboardViewModel::class
            6 -> MoreMenuViewModel::class
            // The dashboard's prior authorization card: the same search as the list's.
            10 -> PriorAuthViewModel2::class
            11 -> PriorAuthViewModel2::class
            12 -> ProfileViewModel::class
            20 -> VaccineViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        return resolveFragmentViewModel(fragment, ownerProducer, vmClass) as T
    }
}
