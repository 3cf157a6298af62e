package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity

/**
 * Kind 0 collects the view model's events into the activity. Kind 1 hands a fresh kind-0 block to
 * repeatOnLifecycle at STARTED.
 */
class MedicalInfoOverviewCoroutine(
    @JvmField val activity: MedicalInfoOverviewActivity,
    continuation: ContinuationLink?,
    @JvmField val kind: Int
) : SuspendBlock(2, continuation), BinaryFunction {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val scope = obj as CoroutineScopeHandle?
        val continuation = obj2 as ContinuationLink?
        when (kind) {
            // Both kinds start a fresh copy made by create, with Unit as the first result.
            0 -> return (create(scope, continuation) as MedicalInfoOverviewCoroutine).invokeSuspend(UnitValue.instance)
            else -> return (create(scope, continuation) as MedicalInfoOverviewCoroutine).invokeSuspend(UnitValue.instance)
        }
    }

    override fun create(obj: Any?, continuation: ContinuationLink?): ContinuationLink {
        when (kind) {
            // The copy keeps activity and kind and ignores obj.
            0 -> return MedicalInfoOverviewCoroutine(activity, continuation, 0)
            else -> return MedicalInfoOverviewCoroutine(activity, continuation, 1)
        }
    }

    override fun invokeSuspend(obj: Any?): Any? {
        when (kind) {
            0 -> {
                MedicalInfoOverviewActivity.DEFAULT_FLAG
                val events = ((activity.bindingDelegate as LazyHolder).getValue() as SubmissionErrorViewModel).events
                val collector = ActivityEventCollector(16, activity)
                if (events.source.collect(collector, this) == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                // Collecting never completes normally
                throw IllegalStateCrashException(5)
            }
            else -> {
                if (ResponseUtils.repeatOnLifecycle(
                        activity,
                        LifecycleState.STARTED,
                        MedicalInfoOverviewCoroutine(activity, null, 0),
                        this
                    ) == CoroutineState.COROUTINE_SUSPENDED
                ) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                // Reached only when repeatOnLifecycle returns without suspending.
                return UnitValue.instance
            }
        }
    }
}
