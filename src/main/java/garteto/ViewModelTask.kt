package garteto

import com.ixrilix.modules.dpc.api.DrugImageResponse
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.Continuation

/**
 * The drug image lookups of the search view model, in the launch form DrugAttributesFragment2
 * uses: the view model, the drug's NDC, no continuation and the kind. Kind 17 asks the drug
 * price API for the drug's further image codes (into getErrorData, which the attribute list
 * reads); kind 18 asks for the drug's image references (into priceData, which loads the
 * picture). A failed lookup posts null.
 */
class ViewModelTask(
    private val viewModel: SearchViewModel,
    private val ndc: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = KoinJavaComponent.get<DrugPriceFetcher>(DrugPriceFetcher::class.java)
        when (kind) {
            17 -> {
                val result = api.fetchMoreDrugImages(DrugPriceRequest(drugInput = DrugInput(ndc = ndc)))
                viewModel.getErrorData().value = if (result.isSuccess) result.response as? MoreDrugImagesResponse else null
            }
            18 -> {
                val key = ndc ?: return
                val result = api.getDrugImage(key)
                if (viewModel.priceData == null) viewModel.priceData = MutableLiveValue()
                viewModel.priceData.value = if (result.isSuccess) result.response as? DrugImageResponse else null
            }
            else -> throw IllegalStateException("No search view model task of kind $kind")
        }
    }
}
