/*
 * Runs one pointer gesture as coroutine work: it starts the request, waits for the first item,
 * optionally runs the press handler, then waits for a result item. A null result cancels the
 * request; otherwise the request finishes and the callback receives the result's position.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

suspend fun PointerAwaitScope.runSyncCoroutine(
        scope: CoroutineScope,
        dispatcher: suspend SyncRequest.(PointerPosition) -> Unit,
        request: SyncRequest,
        callback: (PointerPosition) -> Unit
) {
    // Starting undispatched runs begin() at once, before awaiting the first item.
    val coroutine = scope.launch(start = CoroutineStart.UNDISPATCHED) { request.begin() }
    val item = awaitItem()

    item.prepare()

    // The default handler marks that no press action was supplied
    if (dispatcher !== UNCONFINED) {
        scope.launchTask(coroutine) { dispatcher(request, PointerPosition(item.code)) }
    }

    val resultItem = withContextOf(value = EventPass.Main)

    if (resultItem == null) {
        scope.launchTask(coroutine) { request.cancel() }
    } else {
        resultItem.prepare()
        scope.launchTask(coroutine) { request.finish() }
        callback(PointerPosition(resultItem.code))
    }
}
