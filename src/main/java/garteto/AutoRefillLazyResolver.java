/*
 * Lazily provides one of three view models for the auto-refill confirmation activity. Variant 0
 * yields AutoRefillViewModel, variant 1 yields DashboardViewModel, and any other value yields
 * PrescriptionFilterViewModel. Each branch passes the view model class, the activity's
 * ViewModelStore and its default creation extras to KoinResolver.Y, together with a value taken
 * from the activity.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;

// Lazily resolves one of three view models for the activity, chosen by variant.
public final class AutoRefillLazyResolver implements Supplier {

    /**
     * Fixed at construction, so every invoke on one instance takes the same branch.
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
                final ComponentActivity activity = this.activity;
                final ViewModelStore store = activity.getViewModelStore();
                return KoinResolver.Y(Reflection.a(AutoRefillViewModel.class), store, activity.getDefaultViewModelCreationExtras(), null, CoroutineUtils.q(activity), null);
            case 1:
                final ComponentActivity activity2 = this.activity;
                final ViewModelStore store2 = activity2.getViewModelStore();
                return KoinResolver.Y(Reflection.a(DashboardViewModel.class), store2, activity2.getDefaultViewModelCreationExtras(), null, CoroutineUtils.q(activity2), null);
            // Every value besides 0 and 1 lands here; for example, 2 and -1 both give
            // PrescriptionFilterViewModel.
            default:
                final ComponentActivity activity3 = this.activity;
                final ViewModelStore store3 = activity3.getViewModelStore();
                return KoinResolver.Y(Reflection.a(PrescriptionFilterViewModel.class), store3, activity3.getDefaultViewModelCreationExtras(), null, CoroutineUtils.q(activity3), null);
        }
    }
}
