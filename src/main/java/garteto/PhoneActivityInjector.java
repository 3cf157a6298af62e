package garteto;

import com.ixrilix.modules.useraccount.views.activities.PhoneActivity;

/**
 * Supplier for the phone activity. Kind 0 fetches the Sentinel from Koin. Any other kind resolves
 * AddPhonePrefViewModel against the activity's store and Koin parameters.
 */
public final class PhoneActivityInjector implements ObjectSupplier {
    public final int kind;
    public final PhoneActivity activity;

    public PhoneActivityInjector(PhoneActivity phoneActivity, int i) {
        this.kind = i;
        this.activity = phoneActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.getKoin(this.activity).get(KClassFactory.create(Sentinel.class), null, null);
            default: {
                BaseComponentActivity owner = this.activity;
                ModelStore store = owner.getStore();
                ParameterBundle parameters = owner.getKoinParameters();
                DependencyScope scope = CoroutineUtils.getKoin(owner);
                return ViewModelResolver.resolveViewModel(KClassFactory.create(AddPhonePrefViewModel.class), store, parameters, null, scope, null);
            }
        }
    }
}
