/*
 * Data binding for an address form of six text-input fields; it binds no variables, so its dirty
 * flag only tracks whether a rebind was requested. invalidateAll raises the flag and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. Each access to the flag
 * holds the object's lock, so these calls can come from different threads.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

public final class FragmentAddressBinding extends AddressBinding {
    /**
     * Maps each form field's view id to its index, 1 to 6 in field order.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings; no other bits are used.
     */
    public long mDirtyFlags;

    public FragmentAddressBinding(BindingComponent bindingComponent, View viewRoot, IxriLixTextInputEditText address1, IxriLixTextInputEditText address2, IxriLixTextInputEditText city, ConstraintLayout constraintLayout, IxriLixTextInputEditText state, IxriLixTextInputEditText zip, IxriLixTextInputEditText type) {
        super(bindingComponent, viewRoot, address1, address2, city, constraintLayout, state, zip, type);
    }

    /** The form DataBinderMapperImpl calls: the views of sViewsWithIds found in the inflated layout (it has no constraint layout). */
    public FragmentAddressBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, root.findViewById(R.id.address1), root.findViewById(R.id.address2), root.findViewById(R.id.city), null,
                root.findViewById(R.id.state), root.findViewById(R.id.zip), root.findViewById(R.id.type));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        // setRootTag ties the binding to the root before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.address1, 1);
        sViewsWithIds.put(R.id.address2, 2);
        sViewsWithIds.put(R.id.city, 3);
        sViewsWithIds.put(R.id.state, 4);
        sViewsWithIds.put(R.id.zip, 5);
        sViewsWithIds.put(R.id.type, 6);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a change never marks the binding dirty.
        return false;
    }

}
