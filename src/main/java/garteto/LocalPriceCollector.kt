package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The flow collectors LocalPriceFragment.observeViewModel launches in its lifecycleScope. Each
 * outer index (1, 3, ... 11) collects one flow while the fragment is started and hands its values
 * to DrugPriceCollector with kind (index - 1) / 2: the filter's two flags into the toggles (0, 1),
 * the toggles into their views (2, 3), the price state (4) and the pharmacy lookup state (5).
 */
class LocalPriceCollector(
    private val fragment: LocalPriceFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = DrugPriceCollector(fragment, (index - 1) / 2)
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            when (index) {
                1 -> fragment.filterVm.isEnabled.collect(collector)
                3 -> fragment.filterVm.isLoaded.collect(collector)
                5 -> fragment.filterVm.firstToggle.collect(collector)
                7 -> fragment.filterVm.secondToggle.collect(collector)
                9 -> fragment.locationVm.priceState.collect(collector)
                11 -> fragment.locationVm.locateState.collect(collector)
                else -> throw IllegalStateException("No collector for index $index")
            }
        }
    }
}
