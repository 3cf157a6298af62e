/*
 * One suspend block class whose kind chooses among repository calls, flow collections, a channel
 * wait, a main-thread hop and an event hand-off. owner and arg are values captured at
 * construction; input is what the caller passes at invocation. Request kinds cast owner to a view
 * model or screen, reach its repository implementation and return the service's result unchanged
 * to whoever awaits the block. Kind 24 needs input to be an EventEnvelope. Any kind without its
 * own branch falls to the order details call in else.
 */
package garteto

import android.net.Uri
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferUpdateRequest
import com.ixrilix.modules.dpc.api.TransferRequestPayload
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.request.MCReschedulePillRequest
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.orders.network.response.OrderListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Kinds 0, 1, 2, 4, 5, 7, 8, 9, 10, 11, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 and the default of RequestSuspendLambda, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list). Kind 22 was reached only from PriorAuthDashboard, which nothing creates; kind 25 only from BackgroundTask's
 * stage 15, which nothing outside BackgroundTask's own create makes.
 */

/**
 * Suspend block shared by several screens; [kind] selects the request or collection it runs,
 * [owner] and [arg] are the values it captured. Kinds that were renamed library internals live in
 * RequestSuspendLambdaLibraryCopies, out of the build.
 */
class RequestSuspendLambdaUncreated(
    private val owner: Any?,
    private val arg: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * This leaves owner null, so it suits only kinds that never read owner (4, 8, 11, 15, 24,
     * 26, 27). Any other kind fails its first cast.
     */
    constructor(arg: Any?, kind: Int) : this(null, arg, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Branches that only act return Unit, except kind 11, whose try expression returns the
        // value that receive yields.
        return when (kind) {
            0 -> {
                // Kinds 0, 5, 7, 9 and 10 all go through MedicineChestRepositoryImpl; they differ
                // only in owner type, request and call.
                val repository = (owner as DrugDetailsViewModel).repository
                (repository as MedicineChestRepositoryImpl).service.fetchMedicineChest(arg as String)
            }
            1 -> {
                // The cast to HashMap<String, String> is unchecked because generics are erased, so
                // a map with other value types passes it.
                val repository = (owner as FormViewModel).repository
                ((repository as FormRepositoryImpl).service as ApiService).submitForm(arg as HashMap<String, String>)
            }
            2 -> {
                (owner as UriViewModel).processor.process(arg as Uri)
                Unit
            }
            4 -> {
                // The fragment comes from arg, not owner, which is why the two-argument
                // constructor suits this kind.
                val fragment = arg as MedicineChestFragment
                // Kinds 4, 8, 11, 15, 26 and 27 need input to be the calling CoroutineScope.
                val scope = input as CoroutineScope
                // collectLatest suspends for as long as the flow runs, and each new listState
                // value cancels the collector still handling the previous one.
                fragment.viewModel.listState.collectLatest(FlowCollectLambda(scope, fragment, null, 12))
                Unit
            }
            5 -> {
                val repository = (owner as MedicineChestNotificationReceiver).repository
                // The safe call keeps a null drugId as null rather than turning it into the text
                // "null".
                val drugId = (arg as NotificationData).drugId?.toString()
                (repository as MedicineChestRepositoryImpl).service.getDrugById(drugId)
            }
            7 -> {
                val repository = (owner as MedicineChestViewModel).repository
                (repository as MedicineChestRepositoryImpl).service.reschedulePill(arg as MCReschedulePillRequest)
            }
            8 -> {
                val viewModel = arg as MedicineChestViewModel
                val listState = viewModel.mutableListState
                val scope = input as CoroutineScope
                // Collectors of listState see LoadingEvent first, then exactly one SuccessState or
                // ErrorState once the fetch ends.
                listState.emit(LoadingEvent())
                // The fetch runs as a child async of input's scope and is awaited at once, so
                // cancelling that scope cancels the fetch too.
                val result = scope.async(block = MedicineChestFetchLambda(viewModel, null, 1)).await()
                val response = result.response
                if (result.isSuccess) {
                    // On success the response is wrapped in SuccessState with the constant 2; on
                    // failure the raw response goes into ErrorState.
                    listState.emit(SuccessState(2, response as MedicineChestListResponse))
                } else {
                    listState.emit(ErrorState(response))
                }
                Unit
            }
            9 -> {
                val repository = (owner as MedicineChestViewModel).repository
                (repository as MedicineChestRepositoryImpl).service.addDrug(arg as MCAddDrugRequest)
            }
            // Kind 10 goes through statusUpdater rather than service.
            10 -> {
                val repository = (owner as MedicineChestViewModel).repository
                (repository as MedicineChestRepositoryImpl).statusUpdater.updateStatus(arg as MCUpdateStatusRequest)
            }
            11 -> {
                val scope = input as CoroutineScope
                // The launched job is cancelled in finally, so it lives exactly as long as the
                // wait for the first channel element, whether receive returns, throws or is
                // cancelled.
                val job = scope.launch(block = LaunchedLambda(2, null))
                try {
                    (arg as BufferedEventChannel).receive()
                } finally {
                    job.cancel()
                }
            }
            14 -> {
                val repository = (owner as SearchViewModel).repository
                ((repository as SearchRepositoryImpl).service as SearchService).search(arg as String)
            }
            15 -> {
                // As in kind 4, the fragment is read from arg and the collection suspends until
                // the flow ends or the scope is cancelled.
                val fragment = arg as ContentFragment
                val scope = input as CoroutineScope
                fragment.screenViewModel.uiState.collectLatest(ScreenCollectLambda(fragment, scope, null, 14))
                Unit
            }
            16 -> {
                // Kinds 16, 17 and 18 share DrugPriceViewModel's drugPriceRepository and differ
                // only in the service call and request type.
                val repository = (owner as DrugPriceViewModel).drugPriceRepository
                (repository as DrugPriceRepositoryImpl).service.getDrugPrice(arg as DrugPriceRequest)
            }
            17 -> {
                val repository = (owner as DrugPriceViewModel).drugPriceRepository
                (repository as DrugPriceRepositoryImpl).service.updateRightFaxTransfer(arg as RightFaxTransferUpdateRequest)
            }
            18 -> {
                val repository = (owner as DrugPriceViewModel).drugPriceRepository
                (repository as DrugPriceRepositoryImpl).service.submitTransferRequest(arg as TransferRequestPayload)
            }
            19 -> {
                val repository = (owner as NotificationSettingsNewActivity).notificationSettingsViewModel
                val request = arg as PostOrPatchNotificationSettingsNewRequestForEmail
                val service = (repository as NotificationSettingsRepositoryImpl).service
                // A missing or zero id means the settings do not exist yet
                if ((request.id ?: 0) == 0) {
                    (service as ApiService).postEmailNotificationSettings(request)
                } else {
                    (service as ApiService).patchEmailNotificationSettings(request)
                }
            }
            20 -> {
                // The block stays suspended until the main-thread work finishes, and that work's
                // result is replaced by Unit.
                withContext(
                    Dispatchers.Main,
                    MainThreadLambda(owner as NotificationSettingsResult, arg as NotificationSettingsNewActivity, null, 26)
                )
                Unit
            }
            21 -> {
                val repository = (owner as NotificationSettingsNewActivity).notificationSettingsViewModel
                val request = arg as PostOrPatchNotificationSettingsNewRequest
                val service = (repository as NotificationSettingsRepositoryImpl).service
                // This is the same post-or-patch choice as kind 19, applied to the non-email
                // settings request.
                if ((request.id ?: 0) == 0) {
                    (service as ApiService).postNotificationSettings(request)
                } else {
                    (service as ApiService).patchNotificationSettings(request)
                }
            }
            22 -> {
                val address = owner as UserInfoConsumerAddressModel
                // LinkedHashMap keeps the keys in the order City, state, zipcode, with their case
                // as written; toMap then copies them into a read-only map.
                val map: MutableMap<String, String> = LinkedHashMap()
                val city = address.city
                // city, state and the formatted zipcode must all be non-null; the first null
                // throws NullPointerException before the repository is reached.
                map["City"] = city!!
                val state = address.state
                map["state"] = state!!
                val zipcode = ValueFormatter.asString(address.zipcode)
                map["zipcode"] = zipcode!!
                val repository = (arg as NotificationAddressViewModel).repository
                ((repository as NotificationSettingsRepositoryImpl).service as ApiService).sendAddress(map.toMap())
            }
            23 -> {
                // Kind 23 reads no arg; only owner matters.
                val repository = (owner as NotificationPreferencesViewModel).repository
                ((repository as NotificationSettingsRepositoryImpl).service as ApiService).getNotificationPreferences()
            }
            24 -> {
                // Only the envelope's payload reaches the sink.
                val envelope = input as EventEnvelope
                (arg as EventSink).accept(envelope.payload)
                Unit
            }
            28 -> {
                // Kind 28 and else issue the same getOrderDetails call with arg as the id; only
                // the owner type differs.
                val repository = (owner as OrdersViewModel).repository
                ((repository as OrdersRepositoryImpl).service as ApiService).getOrderDetails(arg as String)
            }
            else -> {
                // A kind number with no branch lands here and fails the owner cast unless owner
                // happens to be an OrderDetailsViewModel.
                val repository = (owner as OrderDetailsViewModel).repository
                ((repository as OrdersRepositoryImpl).service as ApiService).getOrderDetails(arg as String)
            }
        }
    }
}
