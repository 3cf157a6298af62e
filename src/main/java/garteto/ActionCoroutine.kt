package garteto

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation

/**
 * Effect and step blocks, chosen by kind. Kind 29 is the prior auth screen's prescriber effect
 * (PriorAuthDialogsKt, relaunched on each new prescriber search state): the screen's
 * prescriber-loading flag is set while the search is loading and cleared on a success, an error
 * or no state, as BackgroundTask kind 17 does for the submit. [completion] is the launching
 * lambda's; callers pass null.
 */
class ActionCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /** For the blocks that capture one value. */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            29 -> {
                val state = (first as State<*>).value as DialogState?
                (second as MutableState<Boolean>).value = state is Failure
                return Unit
            }
            else -> throw IllegalStateException("ActionCoroutine kind $kind is not written yet")
        }
    }
}
