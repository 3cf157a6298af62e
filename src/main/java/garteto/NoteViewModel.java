package garteto;

import android.app.Application;

/**
 * View model registered in Koin (ViewModelCreator kind 28), built with the medicine repository
 * and the app settings holder, which it keeps for its screen.
 */
public final class NoteViewModel extends ViewModelBase {
    public final MedicineRepository repository;
    public final StateHolder2 settings;

    public NoteViewModel(Application application, MedicineRepository repository, StateHolder2 settings) {
        super(application);
        this.repository = repository;
        this.settings = settings;
    }
}
