/*
 * Creates objects for the paperless delivery screen from its Koin container. kind 0 fetches a
 * Sentinel directly from Koin; kind 1 resolves AppViewModel2 and any other kind resolves
 * LogoutViewModel, both through KoinResolver using the activity's ViewModelStore and default
 * creation extras. Each call resolves anew; nothing is cached here.
 */
package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity;
import org.koin.core.scope.Scope;

public final class PaperlessDeliveryFactory implements Supplier {

    public final PaperlessDeliveryActivity activity;
    /**
     * 0 gives the Sentinel, 1 gives AppViewModel2, and any other value gives LogoutViewModel.
     */
    public final int kind;

    public PaperlessDeliveryFactory(PaperlessDeliveryActivity paperlessDeliveryActivity, int n) {
        this.kind = n;
        this.activity = paperlessDeliveryActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore modelStore;
        CreationExtras modelExtras;
        Scope dependencyScope;
        int n = this.kind;
        switch (n) {
            default:
                modelStore = this.activity.getViewModelStore();
                modelExtras = this.activity.getDefaultViewModelCreationExtras();
                dependencyScope = CoroutineUtils.getKoin(this.activity);
                return KoinResolver.resolveViewModel(ClassReferences.getOrCreateKotlinClass(LogoutViewModel.class), modelStore, modelExtras, null, dependencyScope, null);
            case 1:
                modelStore = this.activity.getViewModelStore();
                modelExtras = this.activity.getDefaultViewModelCreationExtras();
                dependencyScope = CoroutineUtils.getKoin(this.activity);
                return KoinResolver.resolveViewModel(ClassReferences.getOrCreateKotlinClass(AppViewModel2.class), modelStore, modelExtras, null, dependencyScope, null);
            // Case 0 has no body and leaves the switch, reaching the Sentinel lookup below.
            case 0:
        }
        PaperlessDeliveryActivity paperlessDeliveryActivity = this.activity;
        return CoroutineUtils.getKoin(paperlessDeliveryActivity).get(ClassReferences.getOrCreateKotlinClass(Sentinel.class), null, null);
    }
}
