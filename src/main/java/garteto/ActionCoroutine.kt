package garteto

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.Continuation

/**
 * Effect and step blocks, chosen by kind. Kind 29 is the prior auth screen's prescriber effect
 * (PriorAuthDialogsKt, relaunched on each new prescriber search state): the screen's
 * prescriber-loading flag is set while the search is loading and cleared on a success, an error
 * or no state, as BackgroundTask kind 17 does for the submit. Kind 19 is the app client's response
 * validator (HttpPluginCallback). [completion] is the launching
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
            19 -> {
                // The app client's response validator (HttpPluginCallback 0): a 401 ends the
                // member's session through the client's logout callback (first) with the session
                // timeout logout type; any other status passes.
                val response = param as HttpResponse
                if (response.status.value == 401) {
                    (first as SuspendFunction2).invoke("Session Timeout", false)
                }
                return Unit
            }
            else -> throw IllegalStateException("ActionCoroutine kind $kind is not written yet")
        }
    }
}
