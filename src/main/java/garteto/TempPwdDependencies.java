package garteto;

import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity;

/**
 * Supplies a dependency chosen by id. 0 returns the PasswordStateHandler from the activity's
 * scope. Any other id resolves ResetPasswordViewModel.
 */
public final class TempPwdDependencies implements ValueProvider {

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
                return SharedUtils.getScope(this.activity).get(ClassRefs.kotlinClassOf(PasswordStateHandler.class),
                        null, null);
            default:
                {
                    // The view model is resolved against the activity's own model store and
                    // creation extras.
                    HostActivity host = this.activity;
                    ModelStore store = host.getModelStore();
                    ViewModelExtras extras = host.getCreationExtras();
                    DiScope scope = SharedUtils.getScope(host);
                    return ViewModelResolver.resolve(ClassRefs.kotlinClassOf(ResetPasswordViewModel.class), store,
                            extras, null, scope, null);
                }
        }
    }
}
