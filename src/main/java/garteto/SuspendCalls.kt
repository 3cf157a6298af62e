package garteto

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Calls a suspend step from a hand-written state machine, with the machine's continuation. */
object SuspendCalls {
    /** The step's value, or COROUTINE_SUSPENDED when it suspended (the machine is resumed later). */
    @JvmStatic
    fun call(continuation: Continuation<*>, step: suspend () -> Any?): Any? =
        @Suppress("UNCHECKED_CAST") step.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
