package garteto

import com.ixrilix.modules.dpc.api.TransferRequestPayload
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Blocks launched in a view model's scope; kind picks the block. Its creators pass the view model,
 * the block's argument, the continuation slot (null) and the kind.
 *  - 4: the non-MID transfer screen submits the transfer; drugPriceResult gets the transfer
 *    response, or null when the request failed (the screen's failure branch).
 *  - 11: the notification preference screen loads the member's time zone into statusLiveData
 *    (null when the request failed).
 */
class ViewModelSuspendBlock(
    private val target: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(target, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val viewModel = target as NonMidTransferViewModel
                // The one drug price client Koin holds sends the transfer (the view model holds only the session).
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
                    .submitTransfer(argument as TransferRequestPayload)
                viewModel.drugPriceResult.postValue(if (result.isSuccess) result.response else null)
            }
            11 -> {
                val viewModel = target as NotificationSettingsViewModel
                // The time zone request takes its query from the map; the screen gives it nothing to add.
                val result = (viewModel.repository as NetworkDataSource).service.fetchTimeZone(emptyMap())
                viewModel.statusLiveData?.postValue(if (result.isSuccess) result.response else null)
            }
            else -> throw IllegalStateException("ViewModelSuspendBlock kind $kind is created by no code")
        }
    }
}
