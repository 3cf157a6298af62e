/*
 * Exposes the splash screen's logo and progress bar from the inflated root. It keeps the
 * pending-rebind state that invalidateAll, hasPendingBindings and executeBindings share through
 * dirtyFlags.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_splash_screen. The splash screen: logo and progress.
 */
public class ActivitySplashScreenBinding extends ViewDataBinding {
    public final ImageView logo;
    public final ProgressBar progress;
    public long dirtyFlags;

    public ActivitySplashScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.logo = root.findViewById(R.id.logo);
        this.progress = root.findViewById(R.id.progress);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending. Writing 1 under the lock makes it
            // visible to hasPendingBindings on another thread, and the rebind is then requested
            // outside the lock.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind here, because the layout binds no variables.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
