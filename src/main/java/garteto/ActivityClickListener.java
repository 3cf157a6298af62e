package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.modules.cart.view.activities.OrderCompletedActivity;
import com.ixrilix.modules.home.views.activities.HomeActivity;

/**
 * Click listener of the cart.view screens: kind picks the action, target is the screen it acts
 * on. Each kind casts target to one fixed type.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8: {
                // The order completed screen's done button: back to the home screen, closing the
                // order flow above it (67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP).
                OrderCompletedActivity activity = (OrderCompletedActivity) this.target;
                BaseActivity.trackEvent(activity, "order_done_cta", null, "SUBMIT ORDER SCREEN", 2);
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("order_submitted", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                throw new IllegalStateException("ActivityClickListener kind " + this.kind + " is created by no code");
        }
    }
}
