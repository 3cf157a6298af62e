package garteto;

import org.koin.core.scope.Scope;

import com.ixrilix.modules.login.views.activities.MFAActivity;

/**
 * index picks what invoke() returns. 0 gives a Sentinel from the activity's Koin context, 1 a
 * ViewModelState view model, and any other index a LoginViewModel.
 */
public final class MfaInjectionProvider implements Supplier {

    public final int index;
    public final MFAActivity activity;

    public MfaInjectionProvider(MFAActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 1: {
                // View models are resolved against this activity's ViewModelStore and default
                // parameters, which ties them to the activity's store.
                BaseComponentActivity componentActivity = this.activity;
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                KoinParameters parameters = componentActivity.getDefaultParameters();
                Scope scope = KoinContext.get(componentActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(ViewModelState.class), viewModelStore, parameters, null, scope, null);
            }
            default: {
                BaseComponentActivity componentActivity = this.activity;
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                KoinParameters parameters = componentActivity.getDefaultParameters();
                Scope scope = KoinContext.get(componentActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginViewModel.class), viewModelStore, parameters, null, scope, null);
            }
        }
    }
}
