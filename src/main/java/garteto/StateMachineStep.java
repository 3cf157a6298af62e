/*
 * One suspend-lambda class serves four actions on a CacheOwner, chosen by $stage: 0 clears
 * pending, 1 calls flush, 2 commits with the current pending flag, and any other stage calls
 * release. invoke builds a fresh instance through create, runs its body with Unit at once and
 * returns Unit. No branch suspends, so the COROUTINE_SUSPENDED marker is never returned.
 */
package garteto;

import kotlin.jvm.functions.Function1;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
public final class StateMachineStep extends SuspendLambda2 implements Function1 {
    public final int $stage;
    public final CacheOwner $this_suspendPush;

    public StateMachineStep(CacheOwner cacheOwner, Continuation continuation, int i) {
        super(1, continuation);
        this.$stage = i;
        this.$this_suspendPush = cacheOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$stage;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        CacheOwner cacheOwner = this.$this_suspendPush;
        switch (i) {
            case 0:
                // Each branch first rethrows if the resumed value carries a failure, so the action
                // runs only on a successful resume.
                ResultUtils.throwOnFailure(obj);
                cacheOwner.pending = false;
                return unit;
            case 1:
                ResultUtils.throwOnFailure(obj);
                cacheOwner.flush();
                return unit;
            case 2:
                ResultUtils.throwOnFailure(obj);
                // The pending flag is read at call time, so running stage 0 first makes this call
                // commit false.
                cacheOwner.commit(cacheOwner.pending);
                return unit;
            default:
                ResultUtils.throwOnFailure(obj);
                cacheOwner.release();
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$stage;
        Continuation continuation = (Continuation) obj;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                StateMachineStep stateMachineStep = (StateMachineStep) create(continuation);
                stateMachineStep.invokeSuspend(unit);
                return unit;
            case 1:
                StateMachineStep stateMachineStep2 = (StateMachineStep) create(continuation);
                stateMachineStep2.invokeSuspend(unit);
                return unit;
            case 2:
                StateMachineStep stateMachineStep3 = (StateMachineStep) create(continuation);
                stateMachineStep3.invokeSuspend(unit);
                return unit;
            default:
                StateMachineStep stateMachineStep4 = (StateMachineStep) create(continuation);
                stateMachineStep4.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation) {
        int i = this.$stage;
        // Stages 0, 1 and 2 are copied as they are, and any other value becomes 3; stage 7, for
        // example, builds a stage-3 step that still calls release.
        return i != 0 ? i != 1 ? i != 2 ? new StateMachineStep(this.$this_suspendPush, continuation, 3) : new StateMachineStep(this.$this_suspendPush, continuation, 2) : new StateMachineStep(this.$this_suspendPush, continuation, 1) : new StateMachineStep(this.$this_suspendPush, continuation, 0);
    }
}
