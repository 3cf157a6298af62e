/*
 * Holds the registration screen's back button, logo and header once its layout is inflated, and
 * tracks with one dirty flag whether a rebind is pending. invalidateAll sets the flag, and
 * executeBindings clears it without writing any view, because the layout has no variables.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_registration. The registration steps are fragments put in
 * reg_frag_container.
 */
public class ActivityRegistrationBinding extends ViewDataBinding {
    public final TextView backButton;
    public final ImageView logoImage;
    public final TextView headerText;
    /**
     * This is a single bit: 1 after invalidateAll and 0 after executeBindings, always read and
     * written under this binding's monitor.
     */
    public long dirtyFlags;

    public ActivityRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.backButton = root.findViewById(R.id.back_button);
        this.logoImage = root.findViewById(R.id.logo_image);
        this.headerText = root.findViewById(R.id.header_text);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Returning false reports that no observed field changed, since the layout observes none.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
