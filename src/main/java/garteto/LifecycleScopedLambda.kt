package garteto

import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Blocks a dashboard card runs while its view is STARTED (CoroutineLambda's repeatOnLifecycle),
 * chosen by kind; its creator passes the continuation slot, null, before the kind.
 *  - 27: the prior authorization card (PriorAuthDashboardFragment): collects its view model's
 *    prior authorization search state; a loaded response goes to the fragment's saveResponse,
 *    which shows its rows on the main thread. Loading and failed states leave the card as it is.
 */
class LifecycleScopedLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            27 -> {
                val fragment = target as PriorAuthDashboardFragment
                val viewModel = (fragment.`lazyPresenter$delegate` as Lazy<*>).value as PriorAuthViewModel2
                viewModel.accountStore.state.collect { state ->
                    if (state is AddressSuccessEvent) {
                        val response = state.data as PriorAuthResponseModel?
                        if (response != null) {
                            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                                PriorAuthDashboardFragment.saveResponse(fragment, response, continuation)
                            }
                        }
                    }
                }
            }
            else -> throw IllegalStateException("LifecycleScopedLambda kind $kind is created by no code")
        }
    }
}
