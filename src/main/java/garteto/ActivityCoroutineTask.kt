package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Blocks an activity launches in its lifecycle scope; kind picks the block. Its creator passes the
 * continuation slot, null, before the kind.
 *  - 7: the claim detail screen collects its pharmacy view model's events while started; the first
 *    pharmacy the NPI lookup finds fills the pharmacy section again (name, phone and address).
 */
class ActivityCoroutineTask(
    private val activity: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: Any, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val screen = activity as ClaimDetailActivity
                val viewModel = (screen.viewModelLazy as Lazy<*>).value as LocationViewModel
                screen.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { state ->
                        if (state is AddressSuccessEvent) {
                            val response = state.data as PharmacyListResponse?
                            screen.pharmacyLocateResult = response?.data?.pharmacyLocateResult?.getOrNull(0)
                            ClaimDetailActivity.fillSection(
                                screen, (screen.rootBinding as DrugRowViewHolder).pharmacyLayout, 1, null,
                                screen.buildPharmacyDetails(), 4
                            )
                        }
                    }
                }
            }
            else -> throw IllegalStateException("ActivityCoroutineTask kind $kind is created by no code")
        }
    }
}
