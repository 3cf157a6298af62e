package garteto

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/*
 * Kind 1 of TaskCoroutine, moved out of it unchanged. No code in the tree creates this kind (only
 * kind 0, from LogoutViewModel), so this file stays out of the build (README's list).
 */

/**
 * Coroutine body that either forwards the auth event to the repository (kind 0)
 * or, when the session store allows it, clears the session and emits a logout event.
 */
public class TaskCoroutineUncreated(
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
            0 -> return (createTask(coroutineScope, continuation) as TaskCoroutineUncreated).resumeTask(Unit)
            else -> return (createTask(coroutineScope, continuation) as TaskCoroutineUncreated).resumeTask(Unit)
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
            0 -> return TaskCoroutineUncreated(owner, request, completion, 0)
            else -> return TaskCoroutineUncreated(owner, request, completion, 1)
        }
    }

    fun resumeTask(result: Any?): Any? {
        when (kind) {
            else -> {
                val store = owner.clearFlow
                when (label) {
                    0 -> {
                        // When the store is not clear, nothing is removed or emitted and the
                        // coroutine completes at once.
                        if ((store as SessionStoreImpl).isClear()) {
                            // The CLEAR_ALL entry is removed and the session cleared before
                            // emitting. If emit suspends, both have already happened.
                            store.preferences.cache.remove(ConfigKeys.CLEAR_ALL)
                            owner.clearSession()
                            val n = owner.logoutFlow
                            // The logout event carries the same request this coroutine was created
                            // with.
                            val event = AuthEventHolder(2, request)
                            label = 1
                            if (n.emit(event, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> {
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }
}
