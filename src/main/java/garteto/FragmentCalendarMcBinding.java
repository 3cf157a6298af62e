/*
 * Keeps final references to the fragment_calendar_mc views, found by id once when the binding is
 * built. A single dirty flag drives the rebind cycle: the constructor's invalidateAll sets it and
 * requests a rebind, hasPendingBindings stays true until executeBindings runs, and that pass only
 * resets the flag.
 */
package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_calendar_mc. Each view is found by its id; the layout binds no
 * variables.
 */
public class FragmentCalendarMcBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View tvNoResult;
    public final View addButton;
    public final View touchArea;
    public final CollapsibleCalendar calendar;
    /**
     * Bit 1 marks a pending pass and 0 marks none; it is only touched inside synchronized blocks
     * on this binding, keeping invalidateAll and executeBindings consistent across threads.
     */
    public long dirtyFlags;

    public FragmentCalendarMcBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.tvNoResult = root.findViewById(R.id.tv_no_result);
        this.addButton = root.findViewById(R.id.add_button);
        this.touchArea = root.findViewById(R.id.touch_area);
        // findViewById returns null for an id the inflated layout lacks, so a field can be null if
        // the layout changes.
        this.calendar = root.findViewById(R.id.calendar);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Nothing is observed, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requesting after the flag is set lets the scheduled pass see pending work.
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
            // Resetting to 0 is all the pass does, as no variable reaches a view.
            this.dirtyFlags = 0L;
        }
    }
}
