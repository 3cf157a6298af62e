/*
 * Keeps the add drug screen's scroll view, frequency field, continue button and field item, with a
 * flag marking a bind as pending. The constructor finds the views and then invalidates;
 * invalidateAll raises the flag and requests a rebind, executeBindings lowers it, and
 * hasPendingBindings reads it.
 */
package garteto;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;

/**
 * Binds R.layout.activity_mc_add_drug. Each view is found by its id; the layout binds no
 * variables.
 */
public class ActivityMcAddDrugBinding extends ViewDataBinding {
    public final NestedScrollView nsvScrollView;
    public final MCFrequencyField mcffFrequency;
    public final ThemeButton bnContinue;
    public final MCFieldItem fieldItem;
    /**
     * Holds 1 after invalidateAll and 0 after executeBindings; all access is under the object's
     * lock, since a long write is not atomic in Java without it.
     */
    public long dirtyFlags;

    public ActivityMcAddDrugBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.nsvScrollView = root.findViewById(R.id.nsv_scroll_view);
        this.mcffFrequency = root.findViewById(R.id.mcff_frequency);
        this.bnContinue = root.findViewById(R.id.bn_continue);
        this.fieldItem = root.findViewById(R.id.field_item);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Last step, so the binding is dirty from the start and a rebind is already requested.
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
        // Only lowers the flag, so hasPendingBindings turns false; no view is written here.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
