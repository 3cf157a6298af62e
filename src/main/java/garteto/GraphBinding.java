/*
 * Holds the views of the medicine chest graph layout for callers to use directly: three
 * RecyclerViews (drug rows, date header, drug names), the GraphMonthView, a legend anchor, an
 * error view and a group view. Binding state is a single dirty bit. The constructor's
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. Because the layout
 * has no variables, clearing the bit is all a binding pass does.
 */
package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView;

/**
 * Binds R.layout.activity_mc_graph. Each view is found by its id; the layout binds no variables.
 */
public class GraphBinding extends ViewDataBinding {
    public final RecyclerView drugRowsView;
    public final RecyclerView dateHeaderView;
    public final GraphMonthView monthView;
    public final RecyclerView drugNamesView;
    public final View legendAnchorView;
    public final View errorView;
    public final View groupAllGraphView;
    /**
     * Read and written only under the lock on this, so hasPendingBindings sees the latest value
     * whichever thread set it.
     */
    public long dirtyFlags;

    public GraphBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.drugRowsView = root.findViewById(R.id.drug_rows_view);
        this.dateHeaderView = root.findViewById(R.id.date_header_view);
        this.monthView = root.findViewById(R.id.month_view);
        this.drugNamesView = root.findViewById(R.id.drug_names_view);
        this.legendAnchorView = root.findViewById(R.id.legend_anchor_view);
        this.errorView = root.findViewById(R.id.error_view);
        this.groupAllGraphView = root.findViewById(R.id.group_all_graph_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty from the start, so hasPendingBindings returns true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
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
