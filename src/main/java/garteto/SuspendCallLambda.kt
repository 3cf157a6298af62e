package garteto

/**
 * Suspend lambda that resolves an address for code through LocationProvider, reporting to the
 * given LocationState; both switchId values build the same copy in create.
 */
class SuspendCallLambda : SuspendLambda, Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope?,
            p2 as Continuation
        ) as SuspendCallLambda).invokeSuspend(Unit.INSTANCE)
    }

    val code: String?

    val switchId: Int
    var label = 0

    val callback: LocationState?
    val receiver: LocationProvider?


    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (switchId) {
            0 -> SuspendCallLambda(receiver, code, callback, completion, 0)
            else -> SuspendCallLambda(receiver, code, callback, completion, 1)
        }
    }

    constructor(
        provider: LocationProvider?,
        code: String?,
        state: LocationState?,
        completion: Continuation?,
        switchId: Int
    ) : super(2, completion) {
        this.switchId = switchId
        receiver = provider
        this.code = code
        callback = state
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (label) {
            0 -> {
                CoroutineHelpers.throwOnFailure(o)
                label = 1
                // Label 1 is set first, so a suspending resolveAddress resumes through the next
                // branch, which returns its result unchanged.
                val t = LocationProvider.resolveAddress(receiver, code, callback, this)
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
