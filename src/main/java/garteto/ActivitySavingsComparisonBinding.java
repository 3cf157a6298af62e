/*
 * Keeps the savings comparison screen's container, root layout, subtitle and label, each looked up
 * once by id from the inflated root. A single dirty flag records whether a rebind is pending:
 * invalidateAll raises it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings lowers it without touching any view.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_savings_comparison. Each view is found by its id; the layout binds no
 * variables.
 */
public class ActivitySavingsComparisonBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final View rootLayout;
    public final TextView subTitle;
    public final TextView tvLabel;
    public long dirtyFlags;

    /**
     * Each lookup gives null if the layout has no view with that id, so a caller sees a null field
     * rather than an error.
     */
    public ActivitySavingsComparisonBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.container = root.findViewById(R.id.container);
        this.rootLayout = root.findViewById(R.id.root_layout);
        this.subTitle = root.findViewById(R.id.sub_title);
        this.tvLabel = root.findViewById(R.id.tv_label);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // This runs last, so the flag is raised only after every field is assigned and the root
        // holds the binding.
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
