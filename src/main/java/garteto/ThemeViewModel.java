package garteto;

import android.app.Application;

/**
 * View model registered in Koin (ViewModelFactory kind 19), built with the prescription
 * repository, which it keeps for its screen.
 */
public final class ThemeViewModel extends ViewModelBase {
    public final PrescriptionRepository repository;

    public ThemeViewModel(Application application, PrescriptionRepository repository) {
        super(application);
        this.repository = repository;
    }
}
