package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for a fragment, as ViewModelInitializer does for its kinds: the view model of
 * the class kind names, held by the store of the owner ownerProducer gives, created in the
 * fragment's Koin scope. Kind 3 is the forgot password screen's model, 8 the feedback form's,
 * 10 the medicine chest's and 11 the pharmacy screen's account model. Kinds 1 and 2 are the forgot
 * password screen's other two lazies, the non-MID transfer and logout models its username check
 * reads (ForgotPasswordCallback).
 */
class LazyInitializer2<T>(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val vmClass: KClass<out ViewModel> = when (kind) {
            1 -> NonMidTransferViewModel::class
            2 -> LogoutViewModel::class
            3 -> ForgotPasswordViewModel::class
            8 -> FeedTypeViewModel::class
            10 -> MedicineChestViewModel::class
            11 -> AccountViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        return resolveFragmentViewModel(fragment, ownerProducer, vmClass) as T
    }
}
