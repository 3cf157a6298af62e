/*
 * ScopedState backed by a float mapping function and three observable booleans that all start
 * false. isReady and isSupported always return true, and isLoading reports the enabled state.
 * runTransaction drives a SuspendStateMachine over this holder and passes suspension through to
 * the caller. scaleValue maps a value through the session function.
 */
package garteto;

public final class ScopedStateHolder implements ScopedState {
    public final ObservableState enabled;
    public final UnaryFunction session;
    public final ScopedStateListener listener;
    public final MutationGate channel;
    public final ObservableState loading;
    public final ObservableState visible;

    public ScopedStateHolder(UnaryFunction function1) {
        this.session = function1;
        this.listener = new ScopedStateListener(this);
        this.channel = new MutationGate();
        Boolean bool = Boolean.FALSE;
        this.enabled = AppContext.mutableStateOf$default(bool);
        this.visible = AppContext.mutableStateOf$default(bool);
        this.loading = AppContext.mutableStateOf$default(bool);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isLoading() {
        // Reads enabled, not the loading state, so this reflects whatever the transaction
        // machinery sets there.
        return ((Boolean) this.enabled.getValue()).booleanValue();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final Object runTransaction(Transaction transaction, SuspendFunction2 suspendFunction2, Continuation2 continuation2) {
        SuspendStateMachine suspendStateMachine = new SuspendStateMachine(this, transaction, suspendFunction2, null, 18);
        Object run = CoroutineRunner.run(suspendStateMachine, continuation2);
        // A suspended run returns the marker so the caller suspends too. A run that finished
        // inline is reported as Unit.
        if (run == CoroutineSignals.COROUTINE_SUSPENDED) {
            return run;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final float scaleValue(float f) {
        Object invoke = this.session.invoke(Float.valueOf(f));
        // The function's result must be a Number, which is unboxed to float. Example: a function
        // doubling its input turns 1.5 into 3.0.
        return ((Number) invoke).floatValue();
    }
}
