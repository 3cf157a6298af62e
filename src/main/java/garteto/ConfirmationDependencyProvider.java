/*
 * Hands the confirmation screen one of two dependencies per call. invoke resolves afresh each time
 * and stores nothing, so repeated calls go back to Koin, and any caching is left to the caller.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.common.activities.ConfirmationActivity;
import org.koin.core.scope.Scope;

/**
 * The confirmation screen's lazies: 0 is the session store (PreferenceStore) from the activity's
 * scope, 1 the logout view model resolved against the activity's store and creation args.
 */
public final class ConfirmationDependencyProvider implements Supplier {
    public final int action;
    public final ConfirmationActivity activity;

    public ConfirmationDependencyProvider(ConfirmationActivity confirmationActivity, int action) {
        this.action = action;
        this.activity = confirmationActivity;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the session store. 1 and any other value fall to default and yield the
        // logout view model.
        switch (action) {
            case 0:
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(PreferenceStore.class), null, null);
            default: {
                ComponentActivity owner = this.activity;
                // The store, the creation extras and the Koin scope all come from the same
                // activity, so the view model belongs to that activity's store.
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras args = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.scopeOf(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(LogoutViewModel.class), store, args, null, scope, null);
            }
        }
    }
}
