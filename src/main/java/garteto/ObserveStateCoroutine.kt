package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A screen's state collection, launched in its view lifecycle scope; kind picks the screen. Kind 28
 * (PharmacyFragment, the dashboard's my pharmacy card): while the card is started, each my pharmacy
 * reply of its AccountViewModel rebinds the card and goes to PharmacyFragment.updatePharmacyPhone.
 */
class ObserveStateCoroutine(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> {
                val fragment = owner as PharmacyFragment
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fragment.viewModel.myPharmacyResponse.collect { response ->
                        fragment.binding.invalidateAll()
                        PharmacyFragment.updatePharmacyPhone(fragment, response)
                    }
                }
            }
            else -> throw IllegalStateException("ObserveStateCoroutine kind $kind")
        }
    }
}
