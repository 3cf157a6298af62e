package garteto;

import kotlin.Unit;

/**
 * The prior auth screen's dialog buttons: kind 0 and 1 are the success dialog's confirm and dismiss, kind 2 and 3 the
 * error dialog's. Each writes -1 to the screen's counter, which shows neither dialog on the next composition.
 */
public final class ConfirmedState implements Supplier {
    public final CounterState counterState;
    public final int kind;

    public ConfirmedState(CounterState counterState, int i) {
        this.counterState = counterState;
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        PriorAuthDialogsKt.setCounterValue(this.counterState, -1);
        return Unit.INSTANCE;
    }
}
