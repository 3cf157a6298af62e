/*
 * View model keeping the Preferences repository it is given and a state value built from
 * PrescriptionDataSupplier(29) on first read.
 */
package garteto;

import android.app.Application;

public final class ApplicationViewModel extends ViewModelBase {
    public final Preferences repository;
    public final kotlin.Lazy stateLazy;

    public ApplicationViewModel(Application application, Preferences repository) {
        super(application);
        this.repository = repository;
        this.stateLazy = LazyKt.synchronizedLazy(new PrescriptionDataSupplier(29));
    }
}
