package garteto;

import kotlinx.coroutines.Job;

/**
 * Two suspend lambdas in one class, chosen by kind. Kind 0 dispatches a toggle event through a
 * ToggleScope receiver. Kind 1 applies enabled to a captured ConnectionWorker.
 */
public final class SuspendToggleLambda extends SuspendLambda2 implements SuspendFunction2 {
    public final int kind;
    public Object target;
    public final boolean enabled;

    public SuspendToggleLambda(ConnectionWorker connectionWorker, boolean enabled, SuspendContinuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.target = connectionWorker;
        this.enabled = enabled;
    }

    public SuspendToggleLambda(boolean enabled, SuspendContinuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.enabled = enabled;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        // Kind 0 takes the receiver obj as its target. Kind 1 keeps the captured worker and
        // ignores obj.
        switch (this.kind) {
            case 0: {
                SuspendToggleLambda suspendToggleLambda = new SuspendToggleLambda(this.enabled, continuation);
                suspendToggleLambda.target = obj;
                return suspendToggleLambda;
            }
            default:
                return new SuspendToggleLambda((ConnectionWorker) this.target, this.enabled, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Neither body suspends, so invoke runs invokeSuspend directly and returns Unit.
                SuspendToggleLambda suspendToggleLambda = (SuspendToggleLambda) create((ToggleScope) obj, (SuspendContinuation) obj2);
                Unit unit = Unit.INSTANCE;
                suspendToggleLambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                SuspendToggleLambda suspendToggleLambda = (SuspendToggleLambda) create((LaunchScope) obj, (SuspendContinuation) obj2);
                Unit unit = Unit.INSTANCE;
                suspendToggleLambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0: {
                ToggleScope toggleScope = (ToggleScope) this.target;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if resumed with a failure result.
                ResultUtils.throwOnFailure(obj);
                toggleScope.events.dispatch(EventKeys.TOGGLE, new ToggleAction(0, enabled));
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                ConnectionWorker connectionWorker = (ConnectionWorker) this.target;
                // The job is cancelled only when switching off a worker that is running but not
                // active. running is updated in every case.
                if (!enabled && !connectionWorker.active && connectionWorker.running) {
                    Job job = connectionWorker.job;
                    if (job != null) {
                        job.cancel();
                    }
                }
                connectionWorker.running = enabled;
                ReflectiveFunctionReference onStop = connectionWorker.onStop;
                // onStop is invoked on every toggle, on or off, whenever it is set.
                if (onStop != null) {
                    ((Supplier) onStop).invoke();
                }
                return unit;
            }
        }
    }
}
