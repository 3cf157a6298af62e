package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.medical_info_overview_widget (MedicalInfoOverviewWidget): its title, its list of
 * medical items and its button. Each view is found by its id; the layout binds no variables.
 */
public class MedicalInfoOverviewBinding extends ViewDataBinding {
    public final View button;
    public final RecyclerView listView;
    public final TextView titleView;
    public long dirtyFlags;

    public MedicalInfoOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.button = root.findViewById(R.id.button);
        this.listView = root.findViewById(R.id.list_view);
        this.titleView = root.findViewById(R.id.title_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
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
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
