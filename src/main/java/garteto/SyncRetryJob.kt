/*
 * Runs one of four gesture actions on the owner's gestureLogic, chosen by mode; modes 0 to 2
 * return Unit, while mode 3 returns the result computed for the packed offset it receives.
 */
package garteto

class SyncRetryJob(
    private val owner: MainThreadExecutor,
    private val timestampMs: Long,
    private val mode: Int,
) : suspend (Any?) -> Any? {

    /**
     * The single-argument form selects mode 3 with timestamp 0.
     */
    constructor(owner: MainThreadExecutor) : this(owner, 0L, 3)

    override suspend fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> owner.gestureLogic.settle(timestampMs, false)
            1 -> owner.gestureLogic.runWithPriority(InputPriority.UserInput, PriorityAction(timestampMs, null))
            2 -> owner.gestureLogic.settle(timestampMs, true)
            else -> {
                // Mode 3 receives the packed offset as its argument
                val offset = (arg as PackedOffset).packed
                return androidx.compose.foundation.gestures.a.a(owner.gestureLogic, offset)
            }
        }
        return Unit
    }
}
