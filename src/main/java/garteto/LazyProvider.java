package garteto;

import android.content.ComponentCallbacks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

/**
 * The lazy initializer of several screens; kind picks what invoke returns (each kind is used by
 * one screen). Activities' view models come from Koin's resolveViewModel on the activity's store,
 * their other values from the activity's Koin scope; widgets read the root scope; the fragments'
 * owner producers return the fragment itself.
 */
public final class LazyProvider implements Supplier {

    public final int kind;
    public final Object target;

    public LazyProvider(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public LazyProvider(final Object target, final int kind) {
        this(kind, target);
    }

    /** The filter screen's settings: the StateHolder2 single of its Koin scope. */
    public static SettingsRepository getFilterRepository(final ComponentCallbacks activity) {
        return (SettingsRepository) CoroutineUtils.scopeOf(activity).get(ClassRefs.of(StateHolder2.class), null, null);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // TaxReportDetailActivity: the session store (member number, name).
                return scoped(Sentinel.class);
            case 2:
                // TaxReportDetailActivity
                return viewModel(FontViewModel.class);
            case 3:
                // MedicalInfoOverviewActivity: the submission model its save and event collector read
                return viewModel(SubmissionErrorViewModel.class);
            case 5:
                // MyLetterActivity
                return viewModel(MyLetterViewModel.class);
            case 6:
            case 11:
                // PharmacyFragment, OrderListFragment2, PriorAuthFragment: the view model's owner
                // is the fragment.
                return this.target;
            case 7:
                // NotificationActivity
                return viewModel(NotificationViewModel.class);
            case 1:
            case 9:
            case 24:
                // TaxReportDetailActivity, OrderCompletedActivity, RegisterActivity: the theme settings.
                return scoped(StateHolder2.class);
            case 10:
                // OrderDetailActivity
                return viewModel(ShippingTrackingHolder.class);
            case 14:
                // PISelectColorActivity
                return viewModel(AppViewModel5.class);
            case 17:
                // PaymentMethodListActivity
                return viewModel(PaymentController.class);
            case 21:
                // EOBActivity
                return viewModel(EobViewModel.class);
            case 23:
                // RateMeActivity
                return viewModel(LogoutViewModel.class);
            case 30:
                // ForgotPasswordActivity
                return viewModel(ForgotPasswordViewModel.class);
            case 27:
            case 29:
            default:
                // SavingsPharmacyWidget, ThemeButton: widgets ask the root scope. Kind 8 is built
                // but never read.
                return KoinHolder.get().getScopeRegistry().getRootScope().get(ClassRefs.of(StateHolder2.class), null, null);
        }
    }

    // Koin's viewModel() for an activity: its store, its default extras, its Koin scope.
    private Object viewModel(final Class vmClass) {
        return KoinResolver.resolveViewModel(ClassRefs.of(vmClass), ((ViewModelStoreOwner) this.target).getViewModelStore(),
                ((HasDefaultViewModelProviderFactory) this.target).getDefaultViewModelCreationExtras(), null,
                CoroutineUtils.scopeOf((ComponentCallbacks) this.target), null);
    }

    // Koin's inject() for an activity: a definition of its Koin scope.
    private Object scoped(final Class type) {
        final Scope scope = CoroutineUtils.scopeOf((ComponentCallbacks) this.target);
        return scope.get(ClassRefs.of(type), null, null);
    }
}
