package garteto;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** androidx.lifecycle.AndroidViewModel, under the app's short name. */
public class vl extends AndroidViewModel {
    public vl(Application application) {
        super(application);
    }
}
