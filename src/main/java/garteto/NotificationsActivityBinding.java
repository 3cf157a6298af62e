/*
 * Finds the notifications screen's delete and clear-read buttons, list and progress bar once by id
 * when built, and keeps one dirty flag for the data binding framework: invalidateAll sets it and
 * asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without binding
 * anything.
 */
package garteto;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.notifications_activity. Each view is found by its id; the layout binds no
 * variables.
 */
public class NotificationsActivityBinding extends ViewDataBinding {
    public final View deleteButton;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final View clearReadButton;
    public long dirtyFlags;

    public NotificationsActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields to observe, which is why onFieldChange answers false.
        super(0, root, bindingComponent);
        this.deleteButton = root.findViewById(R.id.delete_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.clearReadButton = root.findViewById(R.id.clear_read_button);
        this.progressBar = root.findViewById(R.id.progress_bar);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // A new binding starts dirty, so hasPendingBindings is true until the first
        // executeBindings.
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
