/*
 * Holds the application, which is passed to the base class, and a StateHolder2 repository kept in
 * a final field.
 */
package garteto;

import android.app.Application;

public final class ViewModelFactory2 extends ViewModelBase
{
    public final StateHolder2 repository;
    
    public ViewModelFactory2(final Application application, final StateHolder2 repository) {
        super(application);
        this.repository = repository;
    }
}
