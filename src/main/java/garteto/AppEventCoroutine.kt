/*
 * Runs one of three pointer-input loops on a Compose PointerInputScope, each handing what it sees
 * to a TextSelectionListener. The flag is fixed at construction, so one object always runs the
 * same loop. Flag 0 lets the listener bind its own gestures, flag 1 forwards raw pointer events,
 * and any other value reports drag start, movement, end and cancel.
 */
package garteto

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

/**
 * Pointer-input jobs that feed [page] from [context]; [flag] selects which one [run] executes.
 */
class AppEventCoroutine(private val flag: Int, private val context: PointerInputScope, private val page: TextSelectionListener) {

    suspend fun run() {
        when (flag) {
            0 -> {
                coroutineScope {
                    page.bindGestures(context)
                }
            }
            1 -> {
                // awaitEachGesture runs the block once per gesture and waits for every pointer to
                // lift before the next one, so only the first event of each gesture is forwarded.
                context.awaitEachGesture {
                    page.onPointerEvent(awaitPointerEvent())
                }
            }
            else -> {
                context.detectDragGestures(
                    onDragStart = { page.onDragStart(it) },
                    onDragEnd = { page.onDragEnd() },
                    onDragCancel = { page.onDragCancel() },
                    onDrag = { change, dragAmount -> page.onDrag(change, dragAmount) }
                )
            }
        }
    }

}
