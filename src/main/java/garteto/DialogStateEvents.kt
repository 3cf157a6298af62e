package garteto

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The states of one request as a view model publishes them and a screen collects them (flow):
 * Failure while it runs, then AddressSuccessEvent or AddressErrorEvent.
 */
class DialogStateEvents {
    private val states = MutableSharedFlow<DialogState>()

    val flow: SharedFlow<DialogState> = states.asSharedFlow()

    suspend fun emit(state: DialogState) {
        states.emit(state)
    }
}
