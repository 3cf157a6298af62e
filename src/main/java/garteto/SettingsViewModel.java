package garteto;

import android.app.Application;

/**
 * The settings view model Koin builds with ViewModelCreator kind 11 (Application, Dispatcher,
 * StateHolder2, Sentinel); no screen reads a member of it.
 */
public final class SettingsViewModel extends ViewModelBase {
    public final Dispatcher dispatcher;
    public final StateHolder2 settings;
    public final Sentinel profile;

    public SettingsViewModel(Application application, Dispatcher dispatcher, StateHolder2 settings, Sentinel profile) {
        super(application);
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.profile = profile;
    }
}
