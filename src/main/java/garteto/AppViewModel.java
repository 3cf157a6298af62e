/*
 * View model that keeps the given account repository and a public banner state field, which stays
 * null until a caller assigns it.
 */
package garteto;

import android.app.Application;

public final class AppViewModel extends ViewModelBase
{
    public ValueHolder5 bannerState;
    public final AccountRepository authRepository;
    
    public AppViewModel(final Application application, final AccountRepository authRepository, final ApiService2 apiService2) {
        super(application);
        this.authRepository = authRepository;
    }
}
