package garteto

import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors of activities; kind picks the screen. Kind 8: DeleteAccountActivity's effects
 * (DeleteAccountFlow collects DeleteAccountViewModel.uiEffects into it).
 */
class ActivityFlowCollector(
    private val kind: Int,
    private val activity: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> emitDeleteAccount(activity as DeleteAccountActivity, value as DeleteAccountViewModel.UiEffect)
            else -> throw IllegalStateException("ActivityFlowCollector kind $kind is created by no code")
        }
    }

    private fun emitDeleteAccount(activity: DeleteAccountActivity, effect: DeleteAccountViewModel.UiEffect) {
        when (effect) {
            is DeleteAccountViewModel.UiEffect.ShowProgress -> activity.showGlobalProgressBar()
            is DeleteAccountViewModel.UiEffect.HideProgress -> activity.hideGlobalProgressBar()
            is DeleteAccountViewModel.UiEffect.ShowError -> activity.showAlertDialog(effect.message, null)
            // The base activity's session owner ends the session and leaves the screen.
            is DeleteAccountViewModel.UiEffect.LogOut -> activity.cartViewModel.onEvent(effect.event)
        }
    }
}
