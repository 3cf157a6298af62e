package garteto;

import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;

// Lazily resolves one of three view models for the activity, chosen by variant.
public final class AutoRefillLazyResolver implements Supplier {

    /**
     * 0 picks AutoRefillViewModel and 1 picks DashboardViewModel. Any other value falls through to
     * PrescriptionFilterViewModel.
     */
    public final int variant;
    public final AutoRefillConfirmationActivity activity;

    public AutoRefillLazyResolver(AutoRefillConfirmationActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                final HostActivity activity = this.activity;
                final CallbackRegistry store = activity.i();
                // Each branch passes the same activity-derived arguments. Only the requested view
                // model class differs.
                return KoinResolver.Y(Reflection.a(AutoRefillViewModel.class), store, activity.f(), null, CoroutineUtils.q(activity), null);
            case 1:
                final HostActivity activity2 = this.activity;
                final CallbackRegistry store2 = activity2.i();
                return KoinResolver.Y(Reflection.a(DashboardViewModel.class), store2, activity2.f(), null, CoroutineUtils.q(activity2), null);
            default:
                final HostActivity activity3 = this.activity;
                final CallbackRegistry store3 = activity3.i();
                return KoinResolver.Y(Reflection.a(PrescriptionFilterViewModel.class), store3, activity3.f(), null, CoroutineUtils.q(activity3), null);
        }
    }
}
