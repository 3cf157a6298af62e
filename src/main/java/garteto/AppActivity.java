package garteto;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The app's activity base from the AndroidX libraries (androidx.appcompat.app.AppCompatActivity, a
 * FragmentActivity): BaseActivity and the launcher extend it, and the code reads fragments'
 * activities as it.
 */
public class AppActivity extends AppCompatActivity {
    /** getSupportFragmentManager. */
    public FragmentManager supportManager() {
        return getSupportFragmentManager();
    }

    /** addOnContextAvailableListener. */
    public void addContextAvailableListener(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }
}
