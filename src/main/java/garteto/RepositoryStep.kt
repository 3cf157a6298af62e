package garteto

import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The repository requests SuspendBlock runs as async steps; [kind] selects the request. Kind 20:
 * the benefit card (SuspendBlock kind 5 builds the request in a holder and posts the card), through the one
 * drug price client Koin holds.
 */
class RepositoryStep(
    private val viewModel: Any?,
    private val request: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            20 -> GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
                .fetchBenefitCard((request as ValueHolder2).value as BenefitCardRequestData)
            else -> throw IllegalStateException("RepositoryStep kind $kind is not written yet")
        }
    }
}
