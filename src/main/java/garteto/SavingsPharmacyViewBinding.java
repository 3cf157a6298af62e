/*
 * Holds the savings pharmacy card's views, each found by its id in the constructor, and the card's
 * two state flags. The setters store a flag and ask for a rebind. invalidateAll marks the binding
 * dirty with flag 1, and executeBindings clears it; hasPendingBindings reports true until then.
 * Every read and write of the dirty flags takes the binding's own monitor.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.savings_pharmacy_view. Each view is found by its id; the variables highlighted
 * and savingsHidden hold the card's state.
 */
public class SavingsPharmacyViewBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView perDayLabel;
    public final TextView savingsLabel;
    public final TextView costPerDayText;
    public final TextView costText;
    public final TextView button;
    public boolean highlighted;
    public boolean savingsHidden;
    public final RecyclerView recyclerView;
    public final TextView savingsPercentText;
    public final TextView percentLabel;
    public final TextView savingsPerDayText;
    public long dirtyFlags;

    public SavingsPharmacyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.titleView = root.findViewById(R.id.title_view);
        this.perDayLabel = root.findViewById(R.id.per_day_label);
        this.savingsLabel = root.findViewById(R.id.savings_label);
        this.costPerDayText = root.findViewById(R.id.cost_per_day_text);
        this.costText = root.findViewById(R.id.cost_text);
        this.button = root.findViewById(R.id.button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.savingsPercentText = root.findViewById(R.id.savings_percent_text);
        this.percentLabel = root.findViewById(R.id.percent_label);
        this.savingsPerDayText = root.findViewById(R.id.savings_per_day_text);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first rebind request starts from a
        // dirty state.
        invalidateAll();
    }

    /**
     * Setting a flag leaves dirtyFlags alone; only invalidateAll marks the binding as pending.
     */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        requestRebind();
    }

    public final void setSavingsHidden(boolean savingsHidden) {
        this.savingsHidden = savingsHidden;
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Synchronized so that hasPendingBindings and executeBindings, even on another thread, see
        // the flag written here.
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
        // Clearing the flags is all this step does; afterwards hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
