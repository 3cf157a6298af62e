package garteto

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * View model of the delete account screen (DeleteAccountActivity). The screen's "please delete my
 * account" tap launches SuspendStateMachine kind 20, which runs AccountActionContinuation's steps:
 * mode 0 asks the backend to delete the member's data, mode 1 posts the logged-out event. What the
 * screen must do (progress, the error of a failed request, the logout) goes out as an effect on
 * uiEffects, which DeleteAccountFlow collects into ActivityFlowCollector kind 8. Koin builds it from
 * the application and the account repository (whose drug price fetcher serves deleteUserData).
 */
class DeleteAccountViewModel(
    application: Application,
    @JvmField val accountRepository: AccountRepository
) : ViewModelBase(application) {

    /** What the screen does next; the activity collects them while it is started. */
    sealed class UiEffect {
        object ShowProgress : UiEffect()
        object HideProgress : UiEffect()

        /** The deletion failed: the message of the response status, null when it gave none. */
        data class ShowError(val message: String?) : UiEffect()

        /** The account is gone: the event the base activity's logout handles. */
        data class LogOut(val event: AuthEvent) : UiEffect()
    }

    /**
     * The effects channel. AccountActionContinuation posts through save (as the event bus); the
     * activity reads flow.
     */
    class EffectChannel {
        private val channel = MutableSharedFlow<UiEffect>(extraBufferCapacity = 1)

        val flow: Flow<UiEffect> = channel

        suspend fun save(effect: UiEffect) {
            channel.emit(effect)
        }

        suspend fun save(event: AuthEvent) {
            channel.emit(UiEffect.LogOut(event))
        }
    }

    val uiEffects = EffectChannel()

    /** The name AccountActionContinuation uses for the same channel. */
    val eventBus: EffectChannel
        get() = uiEffects

    /**
     * Deletes the account: shows the progress, sends the request, and on success posts the
     * logged-out event ("Delete Account"); on failure shows the status message.
     */
    suspend fun deleteAccount() {
        uiEffects.save(UiEffect.ShowProgress)
        val result = AccountActionContinuation(this, 0)() as ApiResult
        uiEffects.save(UiEffect.HideProgress)
        if (result.isSuccess) {
            AccountActionContinuation(this, 1)()
        } else {
            uiEffects.save(UiEffect.ShowError(result.response?.status2?.message))
        }
    }
}
