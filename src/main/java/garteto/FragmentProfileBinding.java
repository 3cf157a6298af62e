/*
 * Holds the fragment_profile views in final fields, each found by id once at construction. The
 * binding uses a single dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is set, and executeBindings only clears it, since the
 * layout has no variables to write.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_profile. Each view is found by its id; the layout binds no variables.
 */
public class FragmentProfileBinding extends ViewDataBinding {
    public final View primaryMemberNotice;
    public final View emailNotice;
    public final View loadingView;
    public final View addressButton;
    public final View phoneButton;
    public final View idCardButton;
    /**
     * Holds 1 while a pass is pending and 0 otherwise, always read and written under the binding's
     * lock.
     */
    public long dirtyFlags;

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.primaryMemberNotice = root.findViewById(R.id.primary_member_notice);
        this.emailNotice = root.findViewById(R.id.email_notice);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.addressButton = root.findViewById(R.id.address_button);
        this.phoneButton = root.findViewById(R.id.phone_button);
        // Any id missing from the inflated layout leaves its field null, because findViewById
        // returns null.
        this.idCardButton = root.findViewById(R.id.id_card_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are tracked, so the answer is always no rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Set first, then request, so the scheduled pass finds the flag raised.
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
            // Clearing the flag finishes the pass; there are no bound values to apply.
            this.dirtyFlags = 0L;
        }
    }
}
