package garteto

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/** kotlinx.coroutines.Deferred: the running request a suspend block awaits. */
typealias AsyncTask = Deferred<Any?>

// The state machines call await and join with their own continuation; these hand the call on.

/** Deferred.await: the value, or COROUTINE_SUSPENDED until it is ready. */
fun Deferred<*>.awaitValue(continuation: kotlin.coroutines.Continuation<*>): Any? =
    CoroutineLauncher.await(this, continuation)

/** Deferred.await: the value, or COROUTINE_SUSPENDED until it is ready. */
fun Deferred<*>.await(continuation: kotlin.coroutines.Continuation<*>): Any? =
    CoroutineLauncher.await(this, continuation)

/** Job.join: Unit, or COROUTINE_SUSPENDED until the job completes. */
fun Job.join(continuation: kotlin.coroutines.Continuation<*>): Any? =
    CoroutineLauncher.join(this, continuation)
