package garteto;

import android.hardware.fingerprint.FingerprintManager;

import com.ixrilix.modules.login.views.activities.LoginActivity;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;

/**
 * LoginActivity's lazy values and its view model's producers, by index: 0 the fingerprint
 * manager, 1 the user store from the activity's Koin scope (as MFAActivity injects it), 2 the
 * factory (Koin builds LoginViewModel), 3 the view-model store, 4 the creation extras.
 */
public final class LoginActivityProvider implements Supplier {

    public final LoginActivity activity;
    public final int index;

    public LoginActivityProvider(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getSystemService(FingerprintManager.class);
            case 1:
                return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 2:
                return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                        KoinContext.get(this.activity), null, null);
            case 3:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
