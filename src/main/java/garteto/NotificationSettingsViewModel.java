package garteto;

import android.app.Application;

/**
 * View model of the notification preference screen (NotificationSettingsNewActivity). The screen
 * creates the two live values on first use and observes them: settingsLiveData carries the loaded
 * settings response, statusLiveData the time zone response. Koin builds it from the application,
 * the account API, the notification settings repository and the theme settings (ViewModelFactory
 * case 3).
 */
public final class NotificationSettingsViewModel extends ViewModelBase
{
    public final ApiService2 apiService;
    public final NotificationSettingsRepository repository;
    /** The theme settings; the screen reads its link color. */
    public final StateHolder2 settingsRepository;
    public LiveData settingsLiveData;
    public LiveData statusLiveData;

    public NotificationSettingsViewModel(final Application application, final ApiService2 apiService, final NotificationSettingsRepository repository, final StateHolder2 settingsRepository) {
        super(application);
        this.apiService = apiService;
        this.repository = repository;
        this.settingsRepository = settingsRepository;
    }

    /** The holder of the settings fetcher PollingCoroutine's load reads: the repository. */
    public final NotificationSettingsRepository getFetcherHolder() {
        return repository;
    }
}
