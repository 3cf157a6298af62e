package garteto;

import android.app.Application;

/**
 * View model registered in Koin (ViewModelFactory kind 8) and resolved by ViewModelInitializer3,
 * built with the prescription repository, which it keeps for its screen.
 */
public final class AddPrescriptionHolder extends ViewModelBase {
    public final PrescriptionRepository repository;

    public AddPrescriptionHolder(Application application, PrescriptionRepository repository) {
        super(application);
        this.repository = repository;
    }
}
