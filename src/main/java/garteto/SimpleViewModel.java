package garteto;

import android.app.Application;

/**
 * View model registered in Koin (ViewModelCreator kind 6) whose only dependency is the
 * Application; no screen reads a member of it beyond what ViewModelBase gives.
 */
public final class SimpleViewModel extends ViewModelBase {

    public SimpleViewModel(Application application) {
        super(application);
    }
}
