package garteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A remembered no-argument callback, chosen by kind. Kind 14 is the prior auth screen's back
 * action (PriorAuthDialogsKt): it runs the onBackNavigation the screen was given.
 */
public final class CallbackLambda implements Supplier {
    public final Object target;
    public final int kind;

    public CallbackLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 14:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CallbackLambda kind " + this.kind + " is not written yet");
        }
    }
}
