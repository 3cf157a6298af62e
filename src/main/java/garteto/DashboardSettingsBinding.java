/*
 * Sets up the settings sheet's views once: the constructor finds them, hands the root this binding
 * and marks one pending pass. Each pass only clears that flag, since nothing is bound.
 */
package garteto;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dashboard_settings_fragment (DashboardSettingsFragment): the sheet's toolbar,
 * the widget list and the cancel button, each found by its id; the layout binds no variables.
 */
public class DashboardSettingsBinding extends ViewDataBinding {
    /** The sheet's toolbar: its title, save and close. */
    public static final class Toolbar {
        public final TextView titleText;
        public final Button saveButton;
        public final View closeButton;

        /**
         * Each id is looked up from the whole sheet's root, so it resolves to the first view in
         * the layout that carries it.
         */
        Toolbar(View root) {
            this.titleText = root.findViewById(R.id.title_text);
            this.saveButton = root.findViewById(R.id.save_button);
            this.closeButton = root.findViewById(R.id.close_button);
        }
    }

    public final Toolbar toolbar;
    public final RecyclerView widgetList;
    public final Button cancelButton;
    public long dirtyFlags;

    public DashboardSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.toolbar = new Toolbar(root);
        this.widgetList = root.findViewById(R.id.widget_list);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        // The root's tag is cleared and the root is made to keep this binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks the single pending pass; hasPendingBindings reads it under the
            // same lock.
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
            // Executing only resets the flag, so hasPendingBindings turns false.
            this.dirtyFlags = 0L;
        }
    }
}
