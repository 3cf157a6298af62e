package garteto;

import android.app.Application;

/**
 * Only keeps the repository passed in and adds no behavior.
 */
public final class NonMidTransferViewModel extends ViewModelBase {

    public final Sentinel repository;

    public NonMidTransferViewModel(Application application, Sentinel repository) {
        super(application);
        this.repository = repository;
    }
}
