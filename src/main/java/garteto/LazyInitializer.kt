package garteto

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Koin's viewModel() for SetNewPasswordFragment, as ViewModelInitializer does for its kinds: the
 * view model of the class kind names, held by the store of the owner ownerProducer gives, created
 * in the fragment's Koin scope: kind 16 the regnViewModel (NonMidTransferViewModel), 17 the
 * registration's SharedViewModel (sharedViewModel, which sends the account and whose result the
 * fragment observes), 18 the secretViewModel (LogoutViewModel), as RegisterActivity reads them.
 */
class LazyInitializer<T>(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val vmClass: KClass<out ViewModel> = when (kind) {
            16 -> NonMidTransferViewModel::class
            17 -> SharedViewModel::class
            18 -> LogoutViewModel::class
            else -> throw IllegalStateException("No view model class for kind $kind")
        }
        val owner = ownerProducer() as ViewModelStoreOwner
        // The owner's default extras, as Koin takes them for the fragment or its activity.
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        return KoinResolver.resolveViewModel(vmClass as KClass<ViewModel>, owner.viewModelStore, extras, null, CoroutineUtils.scopeOf(fragment), null) as T
    }
}
