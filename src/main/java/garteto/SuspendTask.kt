package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * View-model work launched in the view model's own scope; kind selects the work. Kind 18 loads the
 * member's letters (MyLetterActivity, when none are cached). Kinds 3 (VaccineResponseHandler) and 29
 * (AddPaymentViewModel.startTokenRequest) belong to their screens and are not written here yet.
 */
class SuspendTask(
    private val target: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : this(target, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            18 -> (target as MyLetterViewModel).loadLetters()
            else -> throw IllegalStateException("SuspendTask kind $kind has no body written yet")
        }
    }
}
