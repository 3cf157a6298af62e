package garteto;

import org.koin.core.scope.Scope;

import com.ixrilix.modules.document.ui.activities.DocumentActivity;

/**
 * Factory that resolves a view model against the activity's store and creation extras. Variant 0
 * yields AppViewModel4, and any other value yields DocumentViewModel.
 */
public final class DocumentViewModelProvider implements ou2 {
    public final int variant;
    public final DocumentActivity activity;


    @Override
    public Object invoke() {
        // Every nonzero variant takes this branch, not just 1.
        if (this.variant != 0) {
            m11 hostActivity = this.activity;
            s87 store = hostActivity.i();
            pb4 params = hostActivity.f();
            Scope creationExtras = au7.q(hostActivity);
            return ww2.Y(rk5.a(DocumentViewModel.class), store, params, null, creationExtras, null);
        } else {
            m11 hostActivity = this.activity;
            s87 store = hostActivity.i();
            pb4 params = hostActivity.f();
            Scope creationExtras = au7.q(hostActivity);
            return ww2.Y(rk5.a(AppViewModel4.class), store, params, null, creationExtras, null);
        }
    }

    public DocumentViewModelProvider(DocumentActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;

    }
}
