/*
 * Supplies one dependency for a UserAccountActivity, chosen by index: 0 to 3 fetch a Marker,
 * AccountStateHolder, Sentinel or PreferenceStore from the activity's Koin scope, and any other
 * index resolves SortOptions as a view model. That view model is tied to the activity's
 * ViewModelStore and default creation extras.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity;
import org.koin.core.scope.Scope;

public final class UserAccountInjectionProvider implements Supplier {
    public final int index;
    public final UserAccountActivity activity;
    public UserAccountInjectionProvider(UserAccountActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                // Indexes 0 to 3 are plain scope lookups with no qualifier and no parameters, so
                // they differ only in the class requested.
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(Marker.class), null, null);
            case 1:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(AccountStateHolder.class), null, null);
            case 2:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 3:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            default: {
                // Reached for every index above 3 or below 0. Resolving through the activity's
                // ViewModelStore returns the instance already stored there, if there is one.
                final ComponentActivity componentActivity = this.activity;
                final ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                final CreationExtras parameters = componentActivity.getDefaultViewModelCreationExtras();
                final Scope creationContext = KoinContext.get(componentActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(SortOptions.class), viewModelStore, parameters, null, creationContext, null);
            }
        }
    }
}
