package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for the prescription tabs fragment: the view model of the class kind names,
 * held by the store of the owner ownerProducer gives, created in the fragment's Koin scope. Kind 12
 * is the dashboard's prescriptions model, which the tabs' list page refreshes. Other kinds name no
 * class yet.
 */
class ScopedViewModelInitializer(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val vmClass: KClass<out ViewModel> = when (kind) {
            12 -> DashboardViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        return resolveFragmentViewModel(fragment, ownerProducer, vmClass)
    }
}
