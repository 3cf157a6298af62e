/*
 * Implements a hand-built suspend lambda as a state machine driven by label. invoke creates a
 * fresh runner bound to the given scope and starts it with a Unit result. Each later resumption
 * re-enters invokeSuspend with the result of the last suspension point. The runner is itself the
 * continuation handed to block and CartSessionManager.discard, so they resume it directly. The
 * file-level suppressions allow extending the internal SuspendLambda class and the unchecked
 * continuation casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package garteto

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// kind 0 runs the block and returns its Result; kind 1 runs the block, then drains the entity, ignoring failures
class SuspendBlockRunner(
    private val block: Function2<E2eTimeout, Continuation<Any?>, Any?>,
    private val delayProvider: E2eTimeout,
    completion: Continuation<Any?>?,
    private val kind: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Holds the resume point: 0 before the first call, 1 once the block has started, and 2 after
     * the discard call in kind 1; any other value is rejected.
     */
    private var label: Int = 0
    private var scope: Any? = null

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(value, completion) as SuspendBlockRunner).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per invocation keeps label and scope separate for each run.
        val runner = SuspendBlockRunner(block, delayProvider, completion as Continuation<Any?>, kind)
        runner.scope = value
        return runner as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val outcome: Result<Unit>
                when (label) {
                    0 -> {
                        // A failure passed in on first entry is rethrown here, outside
                        // runCatching, before the block ever runs.
                        result.getOrThrow()
                        outcome = kotlin.runCatching {
                            scope = null
                            label = 1
                            if (block.invoke(delayProvider, this) === coroutineSuspended) {
                                // Returning the suspension marker leaves label at 1, so the next
                                // resumption takes branch 1 and wraps the block's outcome in a
                                // Result.
                                return coroutineSuspended
                            }
                        }
                    }
                    1 -> {
                        outcome = kotlin.runCatching {
                            result.getOrThrow()
                            Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                val currentScope = scope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        kotlin.runCatching {
                            scope = currentScope
                            label = 1
                            if (block.invoke(delayProvider, this) === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                    }
                    1 -> {
                        kotlin.runCatching {
                            result.getOrThrow()
                        }
                    }
                    2 -> {
                        kotlin.runCatching {
                            (result.getOrThrow() as Number).toLong()
                        }
                        // After discard resumes, its numeric result is read and any failure is
                        // swallowed, and the runner then completes with Unit.
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                kotlin.runCatching {
                    val ln = delayProvider.entity
                    scope = null
                    label = 2
                    // Branches 0 and 1 both fall through to this call, whether the block finished
                    // without suspending or was resumed, so label 2 marks that only the discard
                    // result remains.
                    val o = CartSessionManager.discard(ln, Long.MAX_VALUE, this)
                    if (o === coroutineSuspended) return coroutineSuspended
                    (o as Number).toLong()
                }
                return Unit
            }
        }
    }
}
