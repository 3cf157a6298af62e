package garteto

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that either forwards the auth event to the repository (kind 0)
 * or, when the session store allows it, clears the session and emits a logout event.
 */
public class TaskCoroutine(
    @JvmField public val owner: LogoutViewModel,
    @JvmField public val request: AuthEvent?,
    completion: Continuation<*>?,
    @JvmField public val kind: Int
) : SuspendLambda(2, @Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)), Function2<Any?, Any?, Any?> {

    /**
     * Current state of this continuation.
     */
    @JvmField
    public var label: Int = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        when (kind) {
            // invokeSuspend's result is returned here, so COROUTINE_SUSPENDED reaches the caller.
            0 -> return (createTask(coroutineScope, continuation) as TaskCoroutine).resumeTask(Unit)
            else -> return (createTask(coroutineScope, continuation) as TaskCoroutine).resumeTask(Unit)
        }
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createTask(value, completion) as Continuation<Unit>)

    // The body receives the raw result: the value, or the failure.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeTask(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun createTask(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (kind) {
            0 -> return TaskCoroutine(owner, request, completion, 0)
            else -> return TaskCoroutine(owner, request, completion, 1)
        }
    }

    fun resumeTask(result: Any?): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        // The label is advanced before the event is sent, so a resume lands in
                        // branch 1 and does not send it again. The event goes to the app's session
                        // events, which every BaseActivity observes (as the HTTP client's logout
                        // does, RequestSuspendLambda kind 3).
                        label = 1
                        AppContext.getInstance().sessionEvents.postValue(request)
                    }
                    // A resume after the event was sent. The resumed result is not examined.
                    1 -> {
                    }
                    else -> {
                        // Only label 0 (fresh) and 1 (resumed) are valid states.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            // Kind 1 (clear the session and emit the logout event) is in TaskCoroutineUncreated.
            else -> throw IllegalStateException("TaskCoroutine kind $kind is created by no code")
        }
    }
}
