/*
 * Holds the views of one new medical info row. The constructor maps the row's views into a
 * four-slot array by id, stores them in fields, moves the root's tag to the binding and marks the
 * binding dirty so a first pass is requested. With no variables to bind, the dirty flag is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the binding's lock.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.medical_info_new_item. Each view is found by its id; the layout binds no
 * variables.
 */
public class MedicalInfoItemBinding extends BaseViewHolder2 {
    // Slot 0 is the root, cl_root; the other views by id.
    private static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.type_label, 1);
        VIEW_INDEX_MAP.put(R.id.description, 2);
        VIEW_INDEX_MAP.put(R.id.action_button, 3);
    }

    public final ConstraintLayout clRoot;
    public final TextView typeLabel;
    public final TextView description;
    public final ImageView actionButton;
    public long dirtyFlags;

    public MedicalInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root at 0 and indices 1 to 3 from the map, so the count must exceed
        // the highest index used.
        this(bindingComponent, root, BaseViewHolder2.mapBindings(root, 4, null, VIEW_INDEX_MAP));
    }

    private MedicalInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.typeLabel = (TextView) bindings[1];
        this.description = (TextView) bindings[2];
        this.actionButton = (ImageView) bindings[3];
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // The layout has no observable fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set before requestRebind, so the scheduled pass finds pending work.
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
