/*
 * Lazily supplies one of two dependencies for PhoneActivity, chosen by kind. Kind 0 fetches a
 * Sentinel from the Koin container. Any other value resolves an AddPhonePrefViewModel against the
 * activity's own ViewModelStore, its default creation extras and its Koin scope.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity;
import org.koin.core.scope.Scope;

public final class PhoneActivityInjector implements Supplier {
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
                return CoroutineUtils.getKoin(this.activity).get(ClassRefs.of(Sentinel.class), null, null);
            default: {
                ComponentActivity owner = this.activity;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras parameters = owner.getDefaultViewModelCreationExtras();
                Scope scope = CoroutineUtils.getKoin(owner);
                return KoinResolver.resolveViewModel(ClassRefs.of(AddPhonePrefViewModel.class), store, parameters, null, scope, null);
            }
        }
    }
}
