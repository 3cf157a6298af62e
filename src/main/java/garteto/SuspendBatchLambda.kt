/*
 * Runs a two-argument suspend lambda that posts a list of medical info items through the target's
 * repository and completes with the post's result. invoke and create both build a fresh copy bound
 * to the given continuation; invoke also starts it. invokeSuspend re-enters resumeBlock when the
 * post resumes, and the label field carries the step across that suspension. Each copy therefore
 * serves one run.
 */
package garteto

import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem

// Variants 0 and 1 post through postMedicalInfo2, variants 2 and 3 through postMedicalInfo.
class SuspendBatchLambda(
    @JvmField val target: SubmissionErrorViewModel?,
    @JvmField val items: List<*>?,
    completion: CoroutineContinuation?,
    @JvmField val variant: Int
) : SuspendLambdaBase(2, completion), Lambda2 {

    /**
     * Resume point: 0 before the post starts, 1 once it has started.
     */
    @JvmField
    var label = 0

    /**
     * Builds a fresh instance for this call and starts it with Unit, so invoke never advances the
     * label of the instance it is called on. All four branches run the same code.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val variant = this.variant
        val scope = first as TaskScope?
        val continuation = second as CoroutineContinuation?
        return when (variant) {
            // The variant read here is passed on unchanged, because createBlock copies it into the
            // new instance.
            0 -> (createBlock(scope, continuation) as SuspendBatchLambda).resumeBlock(UnitValue.INSTANCE)
            1 -> (createBlock(scope, continuation) as SuspendBatchLambda).resumeBlock(UnitValue.INSTANCE)
            2 -> (createBlock(scope, continuation) as SuspendBatchLambda).resumeBlock(UnitValue.INSTANCE)
            else -> (createBlock(scope, continuation) as SuspendBatchLambda).resumeBlock(UnitValue.INSTANCE)
        }
    }

    /**
     * The copy keeps target, items and variant. value is not stored.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Any variant other than 0, 1 or 2 produces a copy with variant 3. For example, variant 7
     * gives a copy with variant 3, which then posts through postMedicalInfo.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (variant) {
            0 -> {
                val items = this.items
                SuspendBatchLambda(target, items, completion, 0)
            }
            1 -> {
                val items = this.items
                SuspendBatchLambda(target, items, completion, 1)
            }
            2 -> {
                val items = this.items
                SuspendBatchLambda(target, items, completion, 2)
            }
            else -> {
                val items = this.items
                SuspendBatchLambda(target, items, completion, 3)
            }
        }
    }

    /**
     * Variants 0 and 1 run identical steps, as do variants 2 and 3. Label 0 is the first entry, 1
     * is the resume after the post, and anything else throws.
     */
    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Returns COROUTINE_SUSPENDED while the post is pending, or else the post's result. The same
     * result comes back later through invokeSuspend when the post resumes.
     */
    @Suppress("UNCHECKED_CAST")
    fun resumeBlock(result: Any?): Any? {
        var outcome = result
        when (variant) {
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resumed after the post: a failed post is rethrown here, and a successful
                    // result is returned unchanged.
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    // A failure passed in on the first entry is rethrown before anything is
                    // posted.
                    ResultChecks.throwOnFailure(outcome)
                    // target!! throws when target is null. The repository must be a
                    // ForwardingHolder whose source is a MedicalInfoSuggestionFetcher, or the
                    // casts throw.
                    val source = target!!.repository
                    // The label is set before the call, so a post that suspends resumes into the
                    // label 1 branch.
                    this.label = 1
                    outcome = SuspendCalls.call(this) { ((source as ForwardingHolder).source as MedicalInfoSuggestionFetcher).postMedicalInfo2(items as List<MedicalInfoItem>) }
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val source = target!!.repository
                    this.label = 1
                    outcome = SuspendCalls.call(this) { ((source as ForwardingHolder).source as MedicalInfoSuggestionFetcher).postMedicalInfo2(items as List<MedicalInfoItem>) }
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same steps as variant 0, but the items go to postMedicalInfo.
            2 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val source = target!!.repository
                    this.label = 1
                    outcome = SuspendCalls.call(this) { ((source as ForwardingHolder).source as MedicalInfoSuggestionFetcher).postMedicalInfo(items as List<MedicalInfoItem>) }
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val source = target!!.repository
                    this.label = 1
                    outcome = SuspendCalls.call(this) { ((source as ForwardingHolder).source as MedicalInfoSuggestionFetcher).postMedicalInfo(items as List<MedicalInfoItem>) }
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
