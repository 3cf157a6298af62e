package garteto;

import android.app.Application;

/**
 * View model registered in Koin (ViewModelCreator kind 19), built with the Application alone; no
 * screen reads a member of it beyond what ViewModelBase gives.
 */
public final class ResultViewModel extends ViewModelBase {

    public ResultViewModel(Application application) {
        super(application);
    }
}
