package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferUpdateRequest
import com.ixrilix.modules.orders.network.response.TrackingResponse
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthRequestModel
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

/**
 * Request blocks launched in a view model's scope; kind picks the block. Its creators pass the
 * view model, the block's arguments, the continuation slot (null) and the kind.
 *  - 2: the non-MID transfer screen asks the new pharmacy's NPI price; submitResult gets the
 *    price response, or null when the request failed.
 *  - 3: the non-MID transfer screen sends the transfer's fax details once the transfer passed;
 *    submitState gets the update response when the request passed.
 *  - 7: the order detail screen's tracking: liveData gets the tracking link (null when the order
 *    has no tracking number or the request failed) with the shipper and the tracking number.
 *  - 11: the prior auth screen submits the request for the chosen prescriber (SwitchLambda 27:
 *    the view model, the route's request type, the prescriber's NPI) and the drug the price list
 *    priced through the drug price client, which fills in the member's identity; requestState gets
 *    loading (Failure), then the reply as a success or the failed status as an error.
 *  - 12: the prescription detail screen adds its Rx to the cart (SwitchLambda's detail case:
 *    the view model, the detail's rx id): the rx id is posted as an order line item through the
 *    patient services client; the view model's cartEvents get loading (Failure), then the reply
 *    as a success or an error.
 *  - 15: the MFA screen's user account reload once the user info says the member must confirm an
 *    address (the communication flag): userAccountState gets a pending state, then the reloaded
 *    user info (the MFA screen checks its addresses) or the failed reply's error.
 *  - 25: the registration's last step sends the account request; the shared view model's
 *    eventChannel gets a pending state, then the success or the error event with the reply.
 */
class ApiCoroutine(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, first: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, first, null, completion, kind)

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, null, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val viewModel = target as NonMidTransferViewModel
                // The one drug price client Koin holds asks the NPI price (the view model holds only the session).
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
                    .fetchNpiPrice(first as DrugPriceRequest?)
                viewModel.submitResult?.postValue(if (result.isSuccess) result.response else null)
            }
            3 -> {
                val viewModel = target as NonMidTransferViewModel
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
                    .updateRightFaxTransfer(first as RightFaxTransferUpdateRequest)
                // The screen reads any posted value as the update having passed.
                if (result.isSuccess) {
                    viewModel.submitState?.postValue(result.response)
                }
            }
            7 -> {
                val viewModel = target as ShippingTrackingHolder
                val shipper = first as String?
                val trackingNumber = second as String?
                // The order's tracking link (GET api/mid/Prescriptions/ShipmentTrackingLink/{number})
                // through the patient account client the shipping repository holds. The screen gets
                // (link, shipper, tracking number); without a link it builds one from the shipper.
                val link = if (trackingNumber == null) null else {
                    val result = (viewModel.repository as ServiceRepository).service.fetchTracking(trackingNumber)
                    if (result.isSuccess) (result.response as TrackingResponse?)?.data else null
                }
                viewModel.liveData?.postValue(TripleValue(link, shipper, trackingNumber))
            }
            11 -> {
                val viewModel = target as PriorAuthViewModel
                @Suppress("UNCHECKED_CAST")
                val requestState = viewModel.mutableRequestState as kotlinx.coroutines.flow.MutableStateFlow<DialogState?>
                requestState.value = Failure()
                // The drug asked for is the one the price list priced (LocalPriceFragment's response on the application).
                val request = SubmitPriorAuthRequestModel(prescriberNpi = second as Long?, urgency = first as String?,
                    requestedDrugNdc = DrugPriceLogic.getDispensingNdc(viewModel.getApplication<IxriLix>().drugPriceResponse)?.toLongOrNull())
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class).submitPriorAuth(request)
                requestState.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
            }
            12 -> {
                val viewModel = target as PrescriptionDetailViewModel
                viewModel.cartEvents.emit(Failure())
                val result = GlobalContext.get().get<MedicalInfoSuggestionFetcher>(MedicalInfoSuggestionFetcher::class)
                    .fetchOrderLineItems(first as String? ?: "")
                viewModel.cartEvents.emit(
                    if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
                )
            }
            15 -> {
                val viewModel = target as StartupViewModel
                @Suppress("UNCHECKED_CAST")
                val stateRef = viewModel.userAccountState as kotlinx.coroutines.flow.MutableStateFlow<DialogState?>
                stateRef.value = EmptyResult()
                // The user info request of the sign-in (StartupTask kind 6), run again.
                val def = scope.async { StartupTask(viewModel, 6)(this) }
                val response = def.await()
                if (!response.success) {
                    StringFormatter.handleError(response.value, stateRef, null)
                    return
                }
                stateRef.value = AddressSuccessEvent(response.value)
            }
            25 -> {
                val viewModel = target as SharedViewModel
                viewModel.eventChannel.postValue(EmptyResult())
                // The registration client Koin holds sends the accumulated account request.
                val result = GlobalContext.get().get<RegistrationApi>(RegistrationApi::class)
                    .registerAccount(first as RegisterAccRequestModel?)
                viewModel.eventChannel.postValue(
                    if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
                )
            }
            else -> throw IllegalStateException("ApiCoroutine kind $kind is not written yet")
        }
    }
}
