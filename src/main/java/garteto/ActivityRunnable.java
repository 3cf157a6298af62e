package garteto;

import android.content.Intent;

import com.ixrilix.common.activities.RateMeActivity;
import com.ixrilix.modules.cart.view.activities.OrderCompletedActivity;

/**
 * Delayed actions of the cart.view screens: kind picks the action, target is the screen it acts
 * on.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 19: {
                // After an order: asks for a rating when the stored review date allows it.
                OrderCompletedActivity activity = (OrderCompletedActivity) this.target;
                if (SavingsDataHolder.clearStaleReview(1)) {
                    activity.startActivity(new Intent(activity, RateMeActivity.class));
                }
                return;
            }
            default:
                throw new IllegalStateException("ActivityRunnable kind " + this.kind + " is created by no code");
        }
    }
}
