package garteto

import com.ixrilix.modules.dashboard.api.DashboardSettingResponse
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/**
 * Suspend blocks launched from several screens; kind picks the block. Their Java creators pass the
 * continuation slot, null, before the kind.
 *  - 20: DeleteAccountClickListener (the "please delete my account" tap): DeleteAccountViewModel
 *    deletes the account.
 *  - 13: DashboardViewModel2's init (also its refresh): the widget settings (order and
 *    visibility) through the dashboard repository into settingsState. A failed first load stores
 *    empty settings, so the dashboard lays out its fallback widgets instead of waiting.
 *  - 9: MedicineChestCallback 2 (the last-pill prompt's Update on the medicine chest's calendar): sends the
 *    count typed for the drug just taken (the fragment's selectedDrug).
 *  - 18: ScopedStateHolder.runTransaction, a renamed copy of Compose's scrollable state: library
 *    internals, not written here.
 */
class SuspendStateMachine(
    private val kind: Int,
    private val owner: Any?,
    private val arg: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(kind, owner, null)

    constructor(owner: Any?, arg: Any?, completion: Continuation<*>?, kind: Int) : this(kind, owner, arg)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> (owner as DeleteAccountViewModel).deleteAccount()
            9 -> {
                val fragment = owner as MedicineChestFragment
                (fragment.viewModel.repository as MedicineChestRepositoryImpl).service
                    .updateRefillCount(arg as MCUpdateRefillCount, fragment.selectedDrug?.userDrugId?.toString().orEmpty())
            }
            13 -> {
                val viewModel = owner as DashboardViewModel2
                @Suppress("UNCHECKED_CAST")
                val settingsState = viewModel.settingsState as MutableStateFlow<Any?>
                // No organisation ids: the request is the signed-in member's own.
                val result = viewModel.dashboardRepository.fetchDashboardSettings(emptyList())
                if (result.isSuccess) {
                    settingsState.value = result.response as DashboardSettingResponse
                } else if (settingsState.value == null) {
                    settingsState.value = DashboardSettingResponse()
                }
            }
            else -> throw IllegalStateException("SuspendStateMachine kind $kind is not written yet")
        }
    }
}
