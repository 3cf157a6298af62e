/*
 * Supplies objects for HomeActivity through one invoke() whose result is chosen by the index fixed
 * at construction. Index 0 fetches a StateHolder2 directly from the scope returned by
 * CoroutineUtils.q(activity). Indexes 1 to 12 and every other value resolve a view model class
 * through KoinResolver.resolveViewModel, passing the activity's ViewModelStore, its default
 * CreationExtras and that same scope. Nothing is cached in this object, so every invoke() makes a
 * fresh lookup.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.home.views.activities.HomeActivity;
import org.koin.core.scope.Scope;

public final class HomeActivityInjector implements ou2 {

    /**
     * Selects the class to supply; values outside 0 to 12, negatives included, go to the default
     * branch.
     */
    public final int index;
    /**
     * Source of the view model store, creation extras and scope for every lookup; kept for the
     * life of this object.
     */
    public final HomeActivity activity;

    public HomeActivityInjector(HomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The index is a final field, so a given instance always takes the same branch.
        switch (this.index) {
            // The two nulls passed to get leave out a Koin qualifier and parameters, so the plain
            // StateHolder2 definition in that scope is returned.
            case 0:
                // Index 0 alone is fetched directly from CoroutineUtils.q(activity) through a(...). No store
                // or extras are passed.
                return CoroutineUtils.q(this.activity).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 1: {
                // Cases 1 to 12 and the default all follow one pattern. They pass the activity's
                // own i() and f() and CoroutineUtils.q(activity), and differ only in the requested class.
                ComponentActivity host = this.activity;
                // Widened to ComponentActivity, as only its store and extras accessors are used;
                // both are read on each call rather than kept.
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(ReminderViewModel.class), store, extras, null, scope, null);
            }
            case 2: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                // Case 2 asks for DashboardViewModel; case 7 asks for the separate
                // DashboardViewModel2 class.
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(DashboardViewModel.class), store, extras, null, scope, null);
            }
            case 3: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(PrescriptionFilterViewModel.class), store, extras, null, scope, null);
            }
            case 4: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(AddPaymentViewModel.class), store, extras, null, scope, null);
            }
            case 5: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(ScreenViewModel.class), store, extras, null, scope, null);
            }
            case 6: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(LogoutViewModel.class), store, extras, null, scope, null);
            }
            case 7: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(DashboardViewModel2.class), store, extras, null, scope, null);
            }
            case 8: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), store, extras, null, scope, null);
            }
            case 9: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(BenefitProgressViewModel.class), store, extras, null, scope, null);
            }
            case 10: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(MedicineChestViewModel.class), store, extras, null, scope, null);
            }
            case 11: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountViewModel.class), store, extras, null, scope, null);
            }
            case 12: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                // Case 12 requests PrescriptionHistoryHolder by the same view model route as the
                // other cases.
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(PrescriptionHistoryHolder.class), store, extras, null, scope, null);
            }
            // Serves every index not listed above, so an unexpected index still leads to an
            // EventStreamViewModel lookup.
            default: {
                ComponentActivity host = this.activity;
                ViewModelStore store = host.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.q(host);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(EventStreamViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
