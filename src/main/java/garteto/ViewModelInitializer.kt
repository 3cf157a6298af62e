package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for a fragment: the view model of the class kind names, held by the store of
 * the owner ownerProducer gives, created in the fragment's Koin scope. Kind 1 is the registration
 * address step's model, 2 the auto refill
 * model, 3 and 5 its prescription and dashboard models, 4 the auto refill switch's prescription model, 9 the change-pharmacy list's holders, 12 the account check, 13 the dashboard order status card, 15 the orders page's order history, 22 the drug price model, 23 the pharmacy locator's location model, 25 the dependent profile's (the registration phone step holds it too), 26 the registration details, 27 to 29 the local price screen's filter,
 * price list and drug request models. Other kinds name no class yet.
 */
class ViewModelInitializer<T>(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val vmClass: KClass<out ViewModel> = when (kind) {
            1 -> AppViewModel::class
            2 -> AutoRefillViewModel::class
            3 -> PrescriptionViewModel::class
            4 -> AutoRefillViewModel2::class
            5 -> DashboardViewModel::class
            // The change-pharmacy list's request and answer holders.
            9 -> StateViewModel::class
            12 -> AccountValidationViewModel::class
            13 -> OrderStatusViewModel::class
            // The orders page (OrderListFragment2) reads the order history's pages of the same model.
            15 -> OrderStatusViewModel::class
            22 -> DrugPriceViewModel::class
            23 -> LocationViewModel::class
            // The dependent profile's model (it casts the value to DependentViewModel); the
            // registration phone step only reads the value.
            25 -> DependentViewModel::class
            26 -> DetailsOwner::class
            27 -> FilterViewModel::class
            28 -> LocalPriceViewModel::class
            29 -> DrugRequestViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        return resolveFragmentViewModel(fragment, ownerProducer, vmClass) as T
    }
}
