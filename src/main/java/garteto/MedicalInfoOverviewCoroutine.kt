/*
 * Runs the medical info overview screen's event collection as a two-argument suspend block with
 * two kinds. Kind 1 calls repeatOnLifecycle with STARTED, passing a new kind-0 block. Kind 0
 * collects the view model's events into an ActivityEventCollector. Each invoke or create builds a
 * new instance with the same activity and kind, then runs its resumeBlock. Whenever the awaited
 * call suspends, that returns COROUTINE_SUSPENDED.
 */
package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity

class MedicalInfoOverviewCoroutine(
    @JvmField val activity: MedicalInfoOverviewActivity,
    continuation: ContinuationLink?,
    @JvmField val kind: Int
) : SuspendLambda(2, continuation), BinaryFunction {

    /**
     * Both branches create a fresh block bound to the given continuation and start it with Unit,
     * so the scope argument plays no part in the result.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val scope = obj as CoroutineScopeHandle?
        val continuation = obj2 as ContinuationLink?
        when (kind) {
            0 -> return (createBlock(scope, continuation) as MedicalInfoOverviewCoroutine).resumeBlock(UnitValue.instance)
            else -> return (createBlock(scope, continuation) as MedicalInfoOverviewCoroutine).resumeBlock(UnitValue.instance)
        }
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as ContinuationLink) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Any kind other than 0 maps to 1, so a block built with kind 5 comes back as kind 1.
     */
    fun createBlock(obj: Any?, continuation: ContinuationLink?): ContinuationLink {
        when (kind) {
            0 -> return MedicalInfoOverviewCoroutine(activity, continuation, 0)
            else -> return MedicalInfoOverviewCoroutine(activity, continuation, 1)
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(obj: Any?): Any? {
        when (kind) {
            0 -> {
                MedicalInfoOverviewActivity.`$stable`
                // The bindingDelegate is read as a Lazy, so the view model is created on its first
                // access here.
                val events = ((activity.bindingDelegate as Lazy<*>).value as SubmissionErrorViewModel).events
                val collector = ActivityEventCollector(16, activity)
                // If the collect call returns the suspended marker, it passes up unchanged; any
                // other return falls through to the throw below.
                if (SuspendCalls.call(this) { events.collect(collector) } == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                // Collecting never completes normally
                throw IllegalStateCrashException(5)
            }
            else -> {
                // A new kind-0 block with no continuation is handed over as the repeated work, and
                // this block is passed as the continuation to resume.
                if (CoroutineLauncher.repeatOnLifecycle(
                        activity,
                        LifecycleState.STARTED,
                        MedicalInfoOverviewCoroutine(activity, null, 0),
                        this
                    ) == CoroutineState.COROUTINE_SUSPENDED
                ) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                // Unit is returned when repeatOnLifecycle completes without suspending.
                return UnitValue.instance
            }
        }
    }
}
