package garteto;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The app's view model base: androidx.lifecycle's AndroidViewModel, which keeps the Application
 * (getApplication()) for the view models built with it.
 */
public class ViewModelBase extends AndroidViewModel {

    public ViewModelBase(Application application) {
        super(application);
    }
}
