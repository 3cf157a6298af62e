/*
 * Supplies dependencies for TempPwdChangeActivity from Koin, with the kind picked by the id given
 * at construction. Id 0 returns the PasswordStateHandler from the activity's Koin scope; any other
 * id resolves a ResetPasswordViewModel.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity;
import org.koin.core.scope.Scope;

public final class TempPwdDependencies implements Supplier {

    public final int id;

    public final TempPwdChangeActivity activity;

    public TempPwdDependencies(TempPwdChangeActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return KoinContext.get(this.activity).get(ClassRefs.kotlinClassOf(PasswordStateHandler.class),
                        null, null);
            default:
                {
                    // Resolution uses the activity's own ViewModelStore, creation extras and Koin
                    // scope, passed to KoinResolver.resolveViewModel.
                    ComponentActivity host = this.activity;
                    ViewModelStore store = host.getViewModelStore();
                    CreationExtras extras = host.getCreationExtras();
                    Scope scope = KoinContext.get(host);
                    return KoinResolver.resolveViewModel(ClassRefs.kotlinClassOf(ResetPasswordViewModel.class), store,
                            extras, null, scope, null);
                }
        }
    }
}
