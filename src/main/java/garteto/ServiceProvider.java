/*
 * Lazy supplier bound to an activity that returns, by a fixed selector, either an instance
 * resolved from the activity's Koin scope or a view model tied to the activity's view model store.
 * Each invoke resolves again.
 */
package garteto;

import kotlin.jvm.functions.Function0;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.core.scope.Scope;

public final class ServiceProvider implements Function0
{
    public final int classId;
    public final BaseActivity owner;
    
    public ServiceProvider(final BaseActivity owner, final int classId) {
        this.classId = classId;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final int classId = this.classId;
        // Selectors 0 and 1 resolve plain instances from Koin; 2 resolves the pharmacy info view
        // model.
        switch (classId) {
            case 0: {
                return KoinContext.get(this.owner).get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
            }
            case 1: {
                return KoinContext.get(this.owner).get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
            }
            case 2: {
                final ComponentActivity owner = this.owner;
                // Passing this activity's store and default creation extras ties the view model to
                // the activity.
                final ViewModelStore store = owner.getViewModelStore();
                final CreationExtras extras = owner.getDefaultViewModelCreationExtras();
                final Scope scope = KoinContext.get(owner);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(PharmacyInfoViewModel.class), store, extras, null, scope, null);
            }
            // Any selector other than 0, 1 or 2 resolves the logout view model the same way.
            default: {
                final ComponentActivity owner2 = this.owner;
                final ViewModelStore store2 = owner2.getViewModelStore();
                final CreationExtras extras2 = owner2.getDefaultViewModelCreationExtras();
                final Scope scope2 = KoinContext.get(owner2);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(LogoutViewModel.class), store2, extras2, null, scope2, null);
            }
        }
    }
}
