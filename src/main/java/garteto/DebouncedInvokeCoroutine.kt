/*
 * Runs a callback after a fixed delay, gated by a Compose boolean that is read once before
 * waiting: 500 ms if it is true, 300 ms if it is false. A later change to the flag does not stop
 * the pending call.
 */
package garteto

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

class DebouncedInvokeCoroutine(
    private val callback: Function0<Unit>,
    private val signal: MutableState<Boolean>
) {
    suspend fun execute() {
        if (signal.value) {
            delay(500)
            callback.invoke()
        }
    }
}

class DebouncedCleanupCoroutine(
    private val callback: Function0<Unit>,
    private val flagField: MutableState<Boolean>
) {
    suspend fun execute() {
        if (!flagField.value) {
            delay(300)
            callback.invoke()
        }
    }
}
