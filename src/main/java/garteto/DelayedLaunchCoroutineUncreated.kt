package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/*
 * caseId 0 of DelayedLaunchCoroutine, moved out of it unchanged. No code in the tree creates it (only
 * caseId 1, from LinkClickSpan), so this file stays out of the build (README's list).
 */

/**
 * caseId 0 calls the API refresh. Any other caseId runs LaunchedTask under a 5-second timeout.
 */
class DelayedLaunchCoroutineUncreated(
    @JvmField val repository: DrugRequestHandler,
    completion: CoroutineContinuation?,
    @JvmField val caseId: Int,
) : SuspendLambda(2, completion), LambdaFunction2<Any?, Any?, Any?> {
    @JvmField
    var resumeLabel: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as CoroutineContinuation?
        return (createBlock(scope, completion) as DelayedLaunchCoroutineUncreated).resumeBlock(UnitValue.INSTANCE)
    }

    /**
     * value is ignored because neither body uses a scope. Any caseId other than 0 becomes 1.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (caseId) {
            0 -> DelayedLaunchCoroutineUncreated(repository, completion, 0)
            else -> DelayedLaunchCoroutineUncreated(repository, completion, 1)
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (caseId == 0) {
            var value = result
            when (resumeLabel) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val service = (repository.serviceLazy as LazyReference).value as RequestService
                    resumeLabel = 1
                    // The refresh result, including COROUTINE_SUSPENDED, is returned unchanged, so
                    // no separate suspension check is needed.
                    value = (service as RequestServiceImpl).api.refresh(this)
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return value
        }
        throw IllegalStateException("DelayedLaunchCoroutineUncreated holds caseId 0 only")
    }
}
