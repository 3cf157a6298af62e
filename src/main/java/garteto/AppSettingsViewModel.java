package garteto;

import android.app.Application;

/**
 * View model registered in Koin (ViewModelFactory kind 24) whose only dependency is the
 * Application; no screen reads a member of it beyond what ViewModelBase gives.
 */
public final class AppSettingsViewModel extends ViewModelBase {

    public AppSettingsViewModel(Application application) {
        super(application);
    }
}
