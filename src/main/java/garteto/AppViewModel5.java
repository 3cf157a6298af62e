/*
 * Builds a SubmitOrderResultHolder once per instance and exposes uiState, derived from it through
 * CoroutineLauncher.map with a RenameListElementInFolderEvent3 given 27 and this view model.
 */
package garteto;

import android.app.Application;

import androidx.lifecycle.LiveData;

public final class AppViewModel5 extends ViewModelBase {
    public final SubmitOrderResultHolder stateSource;
    public final LiveData uiState;

    public AppViewModel5(Application application) {
        super(application);
        stateSource = new SubmitOrderResultHolder();
        uiState = CoroutineLauncher.map(stateSource,
                new RenameListElementInFolderEvent3(27, this));
    }

}
