package garteto;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.savings_dashboard. Each view is found by its id; the layout binds no variables.
 */
public class SavingsDashboardBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final ExpandableListView savingsList;
    public final LayoutIn3 layoutIn3;
    public final View headerView;
    public final TextView drugName;
    public final View actionButton;

    /** The layout's check row: the check image the savings screen tints. */
    public static final class LayoutIn3 {
        public final View root;
        public final ImageView imageCheck;

        LayoutIn3(View root) {
            this.root = root;
            imageCheck = root.findViewById(R.id.image_check);
        }
    }

    public SavingsDashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        savingsList = root.findViewById(R.id.savings_list);
        layoutIn3 = new LayoutIn3(root.findViewById(R.id.layout_in_3));
        headerView = root.findViewById(R.id.header_view);
        drugName = root.findViewById(R.id.drug_name);
        actionButton = root.findViewById(R.id.action_button);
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
