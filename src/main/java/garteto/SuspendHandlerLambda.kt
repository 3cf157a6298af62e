/*
 * Runs a suspend lambda as a two-state machine that emits `action` into viewModel.actionFlow,
 * wrapped in a type chosen by caseIndex. invoke builds a fresh copy through create and starts it,
 * and resumeBlock uses `label` to tell the first run apart from the resumption after emit
 * suspends.
 */
package garteto

class SuspendHandlerLambda(
    val viewModel: StateHolderVm,
    val action: ActionData,
    completion: SuspendContinuation<*>?,
    val caseIndex: Int
) : SuspendLambda2(2, completion), Function2<CoroutineScope, SuspendContinuation<Unit>, Any?> {

    /**
     * 0 means not started yet, 1 means the emit was issued, and any other value makes resumeBlock
     * throw.
     */
    var label: Int = 0

    override fun invoke(scope: CoroutineScope, continuation: SuspendContinuation<Unit>): Any =
        (create(scope, continuation) as SuspendHandlerLambda).resumeBlock(KotlinUnit.INSTANCE)

    override fun create(value: Any?, completion: SuspendContinuation<*>): SuspendContinuation<Unit> =
        SuspendHandlerLambda(viewModel, action, completion, caseIndex)

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(result: Any?): Any? {
        val suspended = SuspensionState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val emitter = viewModel.actionFlow
                // A null actionFlow ends the lambda with Unit and emits nothing.
                if (emitter != null) {
                    // caseIndex 0 emits ActionWrapperA, 1 emits the raw action, and any other
                    // value emits ActionWrapperB. label is set to 1 before emit so that a
                    // suspended emit resumes in the second branch.
                    when (caseIndex) {
                        0 -> {
                            val wrapped = ActionWrapperA(action)
                            label = 1
                            if (emitter.emit(wrapped, this) === suspended) return suspended
                        }
                        1 -> {
                            label = 1
                            if (emitter.emit(action, this) === suspended) return suspended
                        }
                        else -> {
                            val wrapped = ActionWrapperB(action)
                            label = 1
                            if (emitter.emit(wrapped, this) === suspended) return suspended
                        }
                    }
                }
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return KotlinUnit.INSTANCE
    }
}
