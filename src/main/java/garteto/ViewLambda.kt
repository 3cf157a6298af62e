package garteto

import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Async request step of the vaccine screens (CoroutineTaskLambda's default case awaits it): kind
 * 10 sends the Rx claim verification through the drug price client the view model's
 * repository (DelegatingRepository, bound to PriorAuthState) holds.
 */
class ViewLambda(
    private val viewModel: VaccineViewModel,
    private val claims: VerifyRxClaims?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult = when (kind) {
        10 -> (viewModel.repository as DelegatingRepository).repository.verifyRxClaims(claims!!)
        else -> throw IllegalStateException("ViewLambda kind $kind is created by no code")
    }
}
