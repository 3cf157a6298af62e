package garteto;

import org.koin.core.scope.Scope;

import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;

/**
 * Lazy factory chosen by variant: 0 resolves Marker and 1 resolves Sentinel from the activity's
 * scope; any other value builds an AddPaymentViewModel.
 */
public final class LazyServiceProvider implements ou2 {
    public final int variant;
    public final AddPaymentActivity activity;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return au7.q(this.activity).a(rk5.a(Marker.class), null, null);
            case 1:
                return au7.q(this.activity).a(rk5.a(Sentinel.class), null, null);
            default:
                // The view model is bound to this activity's view-model store and creation extras.
                m11 componentActivity = this.activity;
                s87 viewModelStore = componentActivity.i();
                pb4 extras = componentActivity.f();
                Scope scope = au7.q(componentActivity);
                return ww2.Y(rk5.a(AddPaymentViewModel.class), viewModelStore, extras, null, scope, null);
        }
    }

    public LazyServiceProvider(AddPaymentActivity addPaymentActivity, int i) {
        this.variant = i;
        this.activity = addPaymentActivity;
    }
}
