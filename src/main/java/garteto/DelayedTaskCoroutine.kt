/*
 * Runs SliderValueCoroutine with the stored source, target, transition state, spec and amount
 * inside a coroutineScope, and completes with Unit when that scope finishes. create copies all
 * five values into a fresh instance, and invoke starts that instance at label 0.
 */
package garteto

class DelayedTaskCoroutine(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val first: TransitionState?,
    @JvmField val second: TransitionSpec?,
    @JvmField val amount: Float,
    completion: Continuation?,
) : SuspendLambda(1, completion), LambdaFunction1 {
    @JvmField
    var resumeLabel: Int = 0

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation?) as DelayedTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Continuation?): Continuation {
        return DelayedTaskCoroutine(source, target, first, second, amount, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (resumeLabel) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val task = SliderValueCoroutine(source, target, first, second, amount, null)
                resumeLabel = 1
                // coroutineScope suspends until the task and its children finish; the resume at
                // label 1 only rethrows a failure.
                if (ScopeBuilders.coroutineScope(task, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitValue.INSTANCE
    }
}
