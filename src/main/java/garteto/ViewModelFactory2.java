package garteto;

import android.app.Application;

/**
 * Keeps the AppConfig passed in as repository next to the application.
 */
public final class ViewModelFactory2 extends ViewModelBase
{
    public final AppConfig repository;
    
    public ViewModelFactory2(final Application application, final AppConfig repository) {
        super(application);
        this.repository = repository;
    }
}
