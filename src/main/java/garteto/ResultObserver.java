package garteto;

import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The auto refill confirmation screen's observers of its view model's results; kind 0 is cancel,
 * 1 turn on, 2 remove from cart and 3 turn off. Each result is whether the update succeeded
 * (AutoRefillUpdater's list observer posts it): true hands the caller RESULT_OK, false closes the
 * screen as a cancel.
 */
public final class ResultObserver implements Function1<Object, Unit> {
    public final AutoRefillConfirmationActivity activity;
    public final int kind;

    public ResultObserver(AutoRefillConfirmationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object result) {
        if (Boolean.TRUE.equals(result)) {
            activity.finishWithSuccess();
        } else {
            activity.cancelAndFinish();
        }
        return Unit.INSTANCE;
    }
}
