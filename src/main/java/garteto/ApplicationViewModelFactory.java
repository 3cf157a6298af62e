/*
 * A final ViewModelBase subclass; its one constructor only hands the Application to its parent.
 */
package garteto;

import android.app.Application;

public final class ApplicationViewModelFactory extends ViewModelBase
{
    public ApplicationViewModelFactory(final Application application) {
        super(application);
    }
}
