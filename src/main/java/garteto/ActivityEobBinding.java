/*
 * Keeps the letter list screen's views and one dirty flag. The constructor finds each view and
 * then calls invalidateAll, which sets the flag to 1 and requests a rebind. executeBindings puts
 * the flag back to 0, and hasPendingBindings tells whether it is nonzero, so the flag only ever
 * moves between those two values.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_eob. Each view is found by its id; the layout binds no variables.
 */
public class ActivityEobBinding extends ViewDataBinding {
    public final RecyclerView letterList;
    public final View filterButton;
    public final View clearButton;
    public final View spinnerTrigger;
    public final Spinner letterSpinner;
    public final TextView summaryText;
    public final ImageView expandIcon;
    public final View collapsibleContent;
    public final View collapsibleFooter;
    /**
     * Guarded by the object's lock in all three methods that touch it, because a long is not read
     * or written atomically across threads without that.
     */
    public long dirtyFlags;

    public ActivityEobBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // findViewById returns null for an id the root does not contain, so each of these fields
        // is null if the layout lacks that id.
        this.letterList = root.findViewById(R.id.letter_list);
        this.filterButton = root.findViewById(R.id.filter_button);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.spinnerTrigger = root.findViewById(R.id.spinner_trigger);
        this.letterSpinner = root.findViewById(R.id.letter_spinner);
        this.summaryText = root.findViewById(R.id.summary_text);
        this.expandIcon = root.findViewById(R.id.expand_icon);
        this.collapsibleContent = root.findViewById(R.id.collapsible_content);
        this.collapsibleFooter = root.findViewById(R.id.collapsible_footer);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Called last, once all views are assigned, so the binding begins dirty.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Reports no change for any field, so only invalidateAll ever marks this binding dirty.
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
