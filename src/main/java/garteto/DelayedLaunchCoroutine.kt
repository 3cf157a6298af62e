/*
 * Runs LaunchedTask against the repository under a 5000 ms timeout and, only when that times out,
 * runs MainThreadTask on the main dispatcher. createBlock builds a fresh instance for each start.
 * resumeBlock then walks resumeLabel from 0 through 2, returning COROUTINE_SUSPENDED whenever a
 * call suspends.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class DelayedLaunchCoroutine(
    @JvmField val repository: DrugRequestHandler,
    completion: CoroutineContinuation?,
    @JvmField val caseId: Int,
) : SuspendLambda(2, completion), LambdaFunction2<Any?, Any?, Any?> {
    /**
     * 0 before the timed call, 1 after it, 2 after the main-thread task; any other value throws.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * Builds a fresh copy and starts it at label 0 with Unit as the initial result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as CoroutineContinuation?
        return (createBlock(scope, completion) as DelayedLaunchCoroutine).resumeBlock(UnitValue.INSTANCE)
    }

    /**
     * value is ignored because neither body uses a scope. Any caseId other than 0 becomes 1.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (caseId) {
            0 -> DelayedLaunchCoroutine(repository, completion, 0)
            else -> DelayedLaunchCoroutine(repository, completion, 1)
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // caseId 0 (the API refresh) is in DelayedLaunchCoroutineUncreated.
        if (caseId == 0) {
            throw IllegalStateException("DelayedLaunchCoroutine caseId 0 is created by no code")
        }
        // value starts as result, so a resume at label 1 continues with the timed call's outcome.
        var value = result
        when (resumeLabel) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val task = LaunchedTask(repository, null, 14)
                resumeLabel = 1
                // The label is set first so that a resume lands in branch 1. withTimeoutOrNull
                // returns null when 5000 ms pass before the task finishes.
                @Suppress("UNCHECKED_CAST")
                value = SuspendCalls.call(this) { withTimeoutOrNull(5000L, task as suspend CoroutineScope.() -> Any?) }
                if (value === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Timed out: run the follow-up task on the main dispatcher.
        if (value as UnitValue? == null) {
            val dispatcher = MainDispatcherHolder.dispatcher
            val task = MainThreadTask(2, null, 4)
            // When the main-thread task resumes at label 2, nothing remains to do, so that branch
            // returns Unit at once.
            resumeLabel = 2
            if (CoroutineBuilders.withContext(dispatcher, task, this) === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
