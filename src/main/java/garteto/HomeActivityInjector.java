package garteto;

import org.koin.core.scope.Scope;

import com.ixrilix.modules.home.views.activities.HomeActivity;

/**
 * Each instance is fixed to one index, and invoke() returns the object for that index.
 */
public final class HomeActivityInjector implements ou2 {

    public final int index;
    public final HomeActivity activity;

    public HomeActivityInjector(HomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Index 0 alone is fetched directly from au7.q(activity) through a(...). No store
                // or extras are passed.
                return au7.q(this.activity).a(rk5.a(StateHolder2.class), null, null);
            case 1: {
                // Cases 1 to 12 and the default all follow one pattern. They pass the activity's
                // own i() and f() and au7.q(activity), and differ only in the requested class.
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(ReminderViewModel.class), store, extras, null, scope, null);
            }
            case 2: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(DashboardViewModel.class), store, extras, null, scope, null);
            }
            case 3: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(PrescriptionFilterViewModel.class), store, extras, null, scope, null);
            }
            case 4: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(AddPaymentViewModel.class), store, extras, null, scope, null);
            }
            case 5: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(ScreenViewModel.class), store, extras, null, scope, null);
            }
            case 6: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(LogoutViewModel.class), store, extras, null, scope, null);
            }
            case 7: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(DashboardViewModel2.class), store, extras, null, scope, null);
            }
            case 8: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(UserInfoViewModel.class), store, extras, null, scope, null);
            }
            case 9: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(BenefitProgressViewModel.class), store, extras, null, scope, null);
            }
            case 10: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(MedicineChestViewModel.class), store, extras, null, scope, null);
            }
            case 11: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(AccountViewModel.class), store, extras, null, scope, null);
            }
            case 12: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(PrescriptionHistoryHolder.class), store, extras, null, scope, null);
            }
            // Index 13 lands here, and so does any unlisted index, including a negative one. An
            // index out of range therefore returns EventStreamViewModel without an error.
            default: {
                m11 host = this.activity;
                s87 store = host.i();
                pb4 extras = host.f();
                Scope scope = au7.q(host);
                return ww2.Y(rk5.a(EventStreamViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}
