package garteto

import kotlinx.coroutines.Deferred

/** kotlinx.coroutines.Deferred: the child request a suspend body awaits. */
typealias DeferredJob = Deferred<Any?>

/** Deferred.await with the caller's continuation: the value, or COROUTINE_SUSPENDED until it is ready. */
fun Deferred<*>.awaitCompletion(continuation: kotlin.coroutines.Continuation<*>): Any? =
    CoroutineLauncher.await(this, continuation)
