package garteto;

import android.app.Application;

public final class AppViewModel5 extends ViewModelBase {
    public final SubmitOrderResultHolder stateSource;
    public final androidx.lifecycle.LiveData uiState;

    public AppViewModel5(Application application) {
        super(application);
        stateSource = new SubmitOrderResultHolder();
        // stateSource must be assigned before this call, because uiState is built to observe it.
        uiState = CoroutineLauncher.createObserver(stateSource,
                new RenameListElementInFolderEvent3(27, this));
    }

}
