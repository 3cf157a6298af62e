package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * MyPrescriptionFragment's step in its prescription view model's scope (kind 24, the only kind
 * created; launched when a screen it opened returns OK): fetches the member's balance due again
 * through the cart repository's patient account client and hands the states to the view model's
 * state channel (the balance-due flow): loading (Failure), then success or error with the reply.
 */
class ViewModelCoroutine(
    private val viewModel: EventStreamViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateChannel.emit(Failure())
        val result = (viewModel.repository as ClientRepository).api.fetchBalanceDue()
        viewModel.stateChannel.emit(
            if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
        )
    }
}
