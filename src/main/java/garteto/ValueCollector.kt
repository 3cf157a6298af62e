package garteto

import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class ValueCollector(
    val items: List<ValueStep>,
    initialValue: Any?,
    val config: ValueConfig,
    owner: ValueOwner,
    val onResult: (ValueResult) -> Unit,
    host: ValueHost,
) : ValueSource {

    val state: MutableValue = mutableValueOf(initialValue)

    /**
     * Set to false once collect ends, normally or by exception.
     */
    var running: Boolean = true

    /**
     * Walks the steps in order, then reports the current value and whether the
     * coroutine is still active, also when the walk fails.
     */
    suspend fun collect() {
        try {
            for (index in 0 until items.size) {
                items[index]
            }
        } finally {
            // Read inside finally, so a cancelled walk still calls onResult and reports active as
            // false.
            val active = coroutineContext.isActive
            running = false
            onResult(ValueResult(state.value, active))
        }
    }

    override val value: Any?
        get() = state.value
}
