package garteto

import android.content.Context
import com.ixrilix.modules.cart.network.response.AddressResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.sessiontimeout.SessionTimeOutReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Blocks launched in a view model's scope; kind picks the block. Its creator passes the
 * continuation slot, null, before the kind.
 *  - 4: the pharmacy lookup by NPI of the claim and prescription detail screens: the view model's
 *    events get Failure while the request runs, then AddressSuccessEvent with the pharmacy list
 *    response, or AddressErrorEvent with the failed response.
 *  - 23: the session timeout alarm (SessionTimeOutReceiver, with the receiver's context): when
 *    the app is in the foreground (SelfMemberLookupCoroutine kind 10), the screen in front warns
 *    (BaseActivity.showSessionTimeoutWarning) and the renew alarm is set as the answer's deadline.
 *  - 25: the submit order screen's addresses: the member's saved addresses from the account
 *    client go to the view model's address list; a failed request goes to its error result.
 *    Running it again (after an address is added) reloads the whole list.
 */
class CoroutineTask(
    private val target: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form without an argument (kind 25): target, the continuation slot, kind. */
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(target, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val viewModel = target as LocationViewModel
                viewModel.events.emit(Failure())
                // The one drug price client Koin holds sends the NPI search (its member from the stored profile).
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
                    .fetchPharmacyByNpi(argument as PharmacyByNpiRequestData)
                viewModel.events.emit(
                    if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
                )
            }
            23 -> {
                val receiver = target as SessionTimeOutReceiver
                val context = argument as Context
                val inForeground = (SelfMemberLookupCoroutine(receiver, context, null, 10)
                    as suspend (CoroutineScope) -> Any?)(scope) as Boolean
                if (inForeground) {
                    // Left unanswered, the warning's deadline (the renew alarm, RenewTokenReceiver)
                    // ends the session with SESSION_TIMEOUT.
                    LetterFileHelper.KIND_23.scheduleTokenRenewal(context)
                    val screen = AppContext.getInstance().currentActivity as? BaseActivity
                    withContext(Dispatchers.Main) { screen?.showSessionTimeoutWarning() }
                }
            }
            25 -> {
                val viewModel = target as SubmitOrderViewModel
                val result = GlobalContext.get().get<AccountApiClient>(AccountApiClient::class).getAddresses()
                if (result.isSuccess) {
                    viewModel.addressList()?.postValue((result.response as AddressResponse?)?.data)
                } else {
                    viewModel.errorResult().postValue(result.response)
                }
            }
            else -> throw IllegalStateException("CoroutineTask kind $kind is created by no code")
        }
    }
}
