/*
 * Holds the fragment_active_mc layout's views in final fields, each looked up once in the
 * constructor, and runs the pending-binding cycle with a single dirty flag: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * writing to any view.
 */
package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.AddDrugComponent;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_active_mc. Each view is found by its id; the layout binds no variables.
 */
public class FragmentActiveMcBinding extends ViewDataBinding {
    public final View noResultView;
    public final AddDrugComponent addDrugComponent;
    public final RecyclerView recyclerView;
    public final IxriLixTextView tvNoResult;
    /**
     * Only bit 1 is ever set, and 0 means nothing is pending; every read and write happens under
     * the binding's own lock, so a rebind request and a running executeBindings never see a
     * half-updated value.
     */
    public long dirtyFlags;

    public FragmentActiveMcBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.noResultView = root.findViewById(R.id.no_result_view);
        this.addDrugComponent = root.findViewById(R.id.add_drug_component);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.tvNoResult = root.findViewById(R.id.tv_no_result);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are watched, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested, so the scheduled pass finds pending
        // work.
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
            // With no variables to apply, clearing the flag is the whole pass, and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }
}
