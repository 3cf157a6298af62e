package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The password step's coroutine (kind 1), launched in the view's lifecycle scope: it collects the
 * shared view model's web page events (posted by CoroutineTaskLambda 6 when a legal link is
 * tapped) into WebPageHandler 0, which shows progress and opens the terms or privacy page.
 */
class SetNewPasswordLambda(private val fragment: SetNewPasswordFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    // The Java creator passes the continuation slot, null, before the kind.
    constructor(fragment: SetNewPasswordFragment, completion: Continuation<*>?, kind: Int) : this(fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> (fragment.sharedViewModel.value as SharedViewModel).stateFlow.collect(WebPageHandler(0, fragment))
            else -> throw IllegalStateException("SetNewPasswordLambda kind $kind is not written yet")
        }
    }
}
