package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The letter requests SuspendBlock runs as child asyncs; [kind] selects the call and the service
 * result is returned for the caller to await. Kind 5 fetches the prior-authorization denial letter
 * for the drawer (SuspendBlock kind 26) through DrugPriceFetcher, the Koin single.
 */
class LetterStep(
    private val screen: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            5 -> GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class).fetchLetter()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
