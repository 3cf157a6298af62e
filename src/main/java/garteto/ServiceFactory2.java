/*
 * Supplies a view model for one EmailActivity by resolving it through Koin, with the class chosen
 * by the variant given at construction. Each branch passes the activity's ViewModelStore, its
 * default creation extras and its scope, so every result is tied to that activity. The variant is
 * fixed per instance, so one factory always yields the same view model class.
 */
package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.useraccount.views.activities.EmailActivity;
import org.koin.core.scope.Scope;

public final class ServiceFactory2 implements Supplier {
    public final int variant;
    public final EmailActivity activity;

    public ServiceFactory2(final EmailActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Variant 0 resolves NonMidTransferViewModel, 1 resolves LogoutViewModel, and every other
        // value, negatives included, falls through to EmailViewModel.
        switch(variant) {
            case 0:
                EmailActivity activity1 = activity;
                ViewModelStore viewModelStore0 = activity1.getViewModelStore();
                CreationExtras creationExtras0 = activity1.getDefaultViewModelCreationExtras();
                Scope creationContext0 = CoroutineUtils.getScope(activity1);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(NonMidTransferViewModel.class), viewModelStore0, creationExtras0, null,
                        creationContext0, null);
            case 1:
                EmailActivity activity2 = activity;
                ViewModelStore viewModelStore1 = activity2.getViewModelStore();
                CreationExtras creationExtras1 = activity2.getDefaultViewModelCreationExtras();
                Scope creationContext1 = CoroutineUtils.getScope(activity2);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(LogoutViewModel.class), viewModelStore1, creationExtras1, null,
                        creationContext1, null);

            // Any variant other than 0 or 1 ends here, so a mistyped variant still returns a view
            // model rather than failing.
            default:

                EmailActivity activity3 = activity;
                ViewModelStore viewModelStore3 = activity3.getViewModelStore();
                CreationExtras creationExtras3 = activity3.getDefaultViewModelCreationExtras();
                Scope creationContext3 = CoroutineUtils.getScope(activity3);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(EmailViewModel.class), viewModelStore3, creationExtras3, null,
                        creationContext3, null);
        }
    }
}
