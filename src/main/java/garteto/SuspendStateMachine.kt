package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend blocks launched from several screens; kind picks the block. Their Java creators pass the
 * continuation slot, null, before the kind.
 *  - 20: DeleteAccountClickListener (the "please delete my account" tap): DeleteAccountViewModel
 *    deletes the account.
 *  - 13: DashboardViewModel2's init, 9: MedicineChestCallback (refill count of the medicine chest
 *    fragment): not written here yet (their screens' parts).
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
            else -> throw IllegalStateException("SuspendStateMachine kind $kind is not written yet")
        }
    }
}
