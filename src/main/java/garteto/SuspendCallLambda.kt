/*
 * Runs one suspendable call to LocationProvider.resolveAddress with the stored receiver, code and
 * callback. It is a two-state machine driven by label: state 0 starts the call and state 1 returns
 * the resumed result. invoke and create go through createBlock, so each run gets a fresh instance
 * with its own label, bound to the given continuation.
 */
package garteto

class SuspendCallLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Starting with Unit lets the throwOnFailure check in state 0 pass; the scope passed as p1 is
     * cast but not kept, because createBlock ignores value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (createBlock(
            p1 as CoroutineScope?,
            p2 as CoroutineContinuation
        ) as SuspendCallLambda).resumeBlock(Unit)
    }

    val code: String?

    val switchId: Int
    /**
     * This is 0 before the call and 1 once it has started; any other value ends in the
     * IllegalStateException.
     */
    var label = 0

    val callback: LocationState?
    val receiver: LocationProvider?


    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Both branches copy the same three fields and differ only in the switchId they pass on.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (switchId) {
            0 -> SuspendCallLambda(receiver, code, callback, completion, 0)
            else -> SuspendCallLambda(receiver, code, callback, completion, 1)
        }
    }

    constructor(
        provider: LocationProvider?,
        code: String?,
        state: LocationState?,
        completion: CoroutineContinuation?,
        switchId: Int
    ) : super(2, completion) {
        this.switchId = switchId
        receiver = provider
        this.code = code
        callback = state
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(o: Any?): Any? {
        when (label) {
            0 -> {
                CoroutineHelpers.throwOnFailure(o)
                // Setting label before the call means a later resume lands in branch 1 rather than
                // starting resolveAddress again.
                label = 1
                val t = LocationProvider.resolveAddress(receiver, code, callback, this)
                // Returning the suspension marker makes the caller suspend; the real result
                // arrives later through invokeSuspend.
                return if (t === CoroutineSingletons.COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else t
            }
            1 -> {
                CoroutineHelpers.throwOnFailure(o)
                return o
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
