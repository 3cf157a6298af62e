package garteto

import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * The drug name search of the request prescription screen (kind 20, TaskRunnable): the typed text
 * goes to the drug price client's suggestion search, as the drug price search form's does, and the
 * answer (null when the call failed) to the view model's drug suggestions, which the screen observes.
 */
class PrescriptionSearchTask(
    private val viewModel: AddPrescriptionHolder,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class).fetchSuggestions(query, false)
                viewModel.postDrugSuggestions(result.response as? DrugSuggestionsResponse)
            }
            else -> throw IllegalStateException("PrescriptionSearchTask kind $kind is created by no code")
        }
    }
}
