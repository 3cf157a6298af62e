package garteto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The view model every BaseActivity holds: it runs cart calls and keeps their last outcome, and
 * it carries the session events (a logout, a session kept alive) to whoever collects them.
 */
class CartViewModel : ViewModel() {

    private val _events = MutableSharedFlow<AuthEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<AuthEvent> = _events

    private val _cartResult = MutableStateFlow<Any?>(null)
    val cartResult: StateFlow<Any?> = _cartResult

    /**
     * A logout's states: running, then done with the UserLoggedOut; BaseActivity hands them to
     * NotificationEventHandler 0, which takes no empty state.
     */
    val logoutState = MutableSharedFlow<DialogState>(extraBufferCapacity = 2)

    fun onEvent(event: AuthEvent) {
        // A session kept from the timeout dialog renews its token, and the warning's deadline is off.
        if (event is SessionContinued) {
            LetterFileHelper.KIND_23.cancelTokenRenewal(AppState.app())
            AppState.renewToken()
        }
        // A logout ends the backend's session and the session's alarms; the launcher then opens from the state.
        if (event is UserLoggedOut) {
            viewModelScope.launch {
                logoutState.emit(Failure())
                GlobalContext.get().get<DrugPriceFetcher>().logout()
                SessionTimeoutScheduler.cancelTimeout(AppState.app())
                LetterFileHelper.KIND_23.cancelTokenRenewal(AppState.app())
                logoutState.emit(AddressSuccessEvent(event))
            }
        }
        viewModelScope.launch { _events.emit(event) }
    }

    /** Posts the logout; the session's owner ends it. */
    fun logout(event: UserLoggedOut) {
        onEvent(event)
    }

    suspend fun submitCartRequest(request: CartRequest, refresh: Boolean) {
        _cartResult.value = request.send(refresh)
    }
}
