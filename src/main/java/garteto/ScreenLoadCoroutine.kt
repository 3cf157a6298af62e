package garteto

import com.ixrilix.modules.priorauth.models.PrescriberFindRequestModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.Continuation

/**
 * Screen load effects, chosen by kind. Kind 1 is the prior auth screen's prescriber search
 * (PriorAuthDialogsKt, launched once): the prescriber named by the route's first name, last name,
 * city and state is looked up through the drug price client (prescriber search), and the view
 * model's prescriber state gets loading, then the PrescriberFindResponseModel as a success or the
 * failed status as an error. [completion] is the launching lambda's; callers pass null.
 */
class ScreenLoadCoroutine(
    private val viewModel: PriorAuthViewModel,
    private val firstName: String?,
    private val lastName: String?,
    private val city: String?,
    private val state: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            1 -> {
                val prescriberState = viewModel.mutablePrescriberState as MutableStateFlow<Any?>
                prescriberState.value = LoadingEvent()
                val request = PrescriberFindRequestModel(firstName = firstName, lastName = lastName, state = state, city = city)
                val fetcher = KoinJavaComponent.get<DrugPriceFetcher>(DrugPriceFetcher::class.java)
                val result = fetcher.findPrescriber(request)
                prescriberState.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
                return Unit
            }
            else -> throw IllegalStateException("ScreenLoadCoroutine kind $kind is not written yet")
        }
    }
}
