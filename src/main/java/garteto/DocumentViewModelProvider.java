/*
 * Supplies a view model for a DocumentActivity on demand by resolving it through KoinResolver. The
 * resolution uses the activity's ViewModelStore, its default creation extras and a Koin Scope
 * obtained from the activity. The variant fixed at construction picks the class: any nonzero value
 * yields DocumentViewModel and zero yields AppViewModel4.
 */
package garteto;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.ixrilix.modules.document.ui.activities.DocumentActivity;
import org.koin.core.scope.Scope;

public final class DocumentViewModelProvider implements ou2 {
    public final int variant;
    public final DocumentActivity activity;


    @Override
    public Object invoke() {
        // The two branches differ only in the class passed to KoinResolver.resolveViewModel, so a
        // change to the store, extras or scope arguments must be made in both.
        if (this.variant != 0) {
            ComponentActivity hostActivity = this.activity;
            ViewModelStore store = hostActivity.getViewModelStore();
            CreationExtras params = hostActivity.getDefaultViewModelCreationExtras();
            Scope creationExtras = CoroutineUtils.q(hostActivity);
            return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(DocumentViewModel.class), store, params, null, creationExtras, null);
        } else {
            ComponentActivity hostActivity = this.activity;
            ViewModelStore store = hostActivity.getViewModelStore();
            CreationExtras params = hostActivity.getDefaultViewModelCreationExtras();
            Scope creationExtras = CoroutineUtils.q(hostActivity);
            return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(AppViewModel4.class), store, params, null, creationExtras, null);
        }
    }

    public DocumentViewModelProvider(DocumentActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;

    }
}
