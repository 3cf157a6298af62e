package garteto

/** kotlin.coroutines.Continuation of any result, as the suspend blocks pass their completion. */
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
