/*
 * Suspend lambda bound to an AccessFlowViewModel and a value. It makes sure the view model is
 * initialized, computes a status from the value, and writes that same status to both
 * accessState.value and statusState.
 */
package garteto;

import kotlin.jvm.functions.Function1;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
public final class ValueUpdateContinuation extends SuspendLambda2 implements Function1 {
    public final AccessFlowViewModel $this_updateValue;
    public final Object $value;

    public ValueUpdateContinuation(AccessFlowViewModel accessFlowViewModel, Object obj, Continuation continuation) {
        super(1, continuation);
        this.$this_updateValue = accessFlowViewModel;
        this.$value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke builds a fresh copy on the given continuation and runs it straight away with
        // Unit.
        return ((ValueUpdateContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ValueUpdateContinuation(this.$this_updateValue, this.$value, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any state changes.
        ResultUtils.throwOnFailure(obj);
        AccessFlowViewModel accessFlowViewModel = this.$this_updateValue;
        // Initialization runs before computeStatus reads the view model.
        AccessFlowViewModel.ensureInitialized(accessFlowViewModel);
        Object obj2 = this.$value;
        Object computeStatus = AccessFlowViewModel.computeStatus(accessFlowViewModel, obj2);
        // Both states receive the identical status object.
        accessFlowViewModel.accessState.value.setValue(computeStatus);
        accessFlowViewModel.statusState.setValue(computeStatus);
        return Unit.INSTANCE;
    }
}
