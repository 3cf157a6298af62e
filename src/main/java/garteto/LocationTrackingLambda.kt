/*
 * Turns one pointer gesture into press, long-press, single-tap or double-tap callbacks. Along the
 * way it calls abcStream's reset, dispatch, release and cancel, each ordered by the job handed to
 * launchAfter. onResult reports a long press, onSuccess a completed second tap, and onFallback a
 * single tap.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Builds the pointer loop for one press: it reports the press, a long press,
 * a single tap, or a second press that follows within the configured timeout.
 */
fun trackLocation(
        context: CoroutineScope,
        dispatchHandler: suspend PressState.(Position) -> Unit,
        onResult: ((Position) -> Unit)?,
        onSuccess: ((Position) -> Unit)?,
        onFallback: (Position) -> Unit,
        abcStream: PressState
): suspend PointerScope.() -> Unit = gesture@{
    val down = awaitPress()
    down.consume()

    // UNDISPATCHED starts the reset right here, before the first suspension, so it is under way
    // before any work given resetJob.
    val resetJob = context.launch(start = CoroutineStart.UNDISPATCHED) { abcStream.reset() }
    // An identity check: passing the NoPressHandler object skips the press callback, not just a
    // handler that does nothing.
    if (dispatchHandler !== NoPressHandler) {
        context.launchAfter(resetJob) { abcStream.dispatchHandler(down.position) }
    }

    // Without a long-press handler there is nothing to wait for but the release.
    val up = if (onResult != null) {
        // A long press ends the whole gesture: the rest of the pointer stream is consumed and no
        // tap is reported.
        when (val result = awaitHold(PointerPass.Main)) {
            LongPressDetected -> {
                onResult(down.position)
                consumeUntilRelease()
                context.launchAfter(resetJob) { abcStream.release() }
                return@gesture
            }
            is PressReleased -> result.change
            is PressCancelled -> null
        }
    } else {
        awaitRelease(PointerPass.Main)
    }

    // The job is kept because a second press must wait for it before resetting abcStream again.
    val releaseJob = if (up == null) {
        context.launchAfter(resetJob) { abcStream.cancel() }
    } else {
        up.consume()
        context.launchAfter(resetJob) { abcStream.release() }
    }
    if (up == null) {
        return@gesture
    }
    // Without a double-tap callback the release counts as a single tap at once, with no wait for a
    // second press.
    if (onSuccess == null) {
        onFallback(up.position)
        return@gesture
    }

    // Null means no second press came within the timeout, so the first release is reported as a
    // single tap.
    val secondDown = awaitWithTimeout(config.secondPressTimeoutMillis) { awaitSecondPress(up) }
    if (secondDown == null) {
        onFallback(up.position)
        return@gesture
    }

    // Joining releaseJob first gives the order release, reset, dispatch across the two presses.
    val secondResetJob = context.launch(start = CoroutineStart.UNDISPATCHED) {
        releaseJob.join()
        abcStream.reset()
    }
    if (dispatchHandler !== NoPressHandler) {
        context.launchAfter(secondResetJob) { abcStream.dispatchHandler(secondDown.position) }
    }

    val secondUp = if (onResult != null) {
        when (val result = awaitHold(PointerPass.Main)) {
            LongPressDetected -> {
                onResult(secondDown.position)
                consumeUntilRelease()
                context.launchAfter(secondResetJob) { abcStream.release() }
                return@gesture
            }
            is PressReleased -> result.change
            is PressCancelled -> null
        }
    } else {
        awaitRelease(PointerPass.Main)
    }

    if (secondUp != null) {
        secondUp.consume()
        context.launchAfter(secondResetJob) { abcStream.release() }
        onSuccess(secondUp.position)
        return@gesture
    }
    // A cancelled second press still reports a single tap, at the first release's position.
    context.launchAfter(secondResetJob) { abcStream.cancel() }
    onFallback(up.position)
}
