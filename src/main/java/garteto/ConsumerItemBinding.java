/*
 * Data binding for one selected-drug row: executeBindings writes the prescription's drug name into
 * the check box, or the na_only string when the name is null. Dirty bits in mDirtyFlags, guarded
 * by synchronizing on the binding, decide whether a pass does anything; invalidateAll marks the
 * text dirty and hasPendingBindings reports whether a pass is due.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.cpp.R;

public final class ConsumerItemBinding extends CheckableItemBinding {
    /**
     * Maps view ids to binding indexes; only the delete icon is listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, read and written under this object's lock within this class.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    public ConsumerItemBinding(BindingComponent bindingComponent2, View view3, ThemeCheckBox themeCheckBox4, AppCompatImageView appCompatImageView5) {
        super(bindingComponent2, view3, themeCheckBox4, appCompatImageView5);
    }

    /** Binds drug_interaction_selected_item: the drug's check box and its delete icon, found by id. */
    public ConsumerItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (ThemeCheckBox) root.findViewById(R.id.cb_selected_drug), (AppCompatImageView) root.findViewById(R.id.iv_delete));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means changes arriving during the pass
        // set new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Prescription2 db = this.binding;
        // Bits 1 and 2 both trigger a text rebind; e.g. after invalidateAll the flags are 2, and 2
        // & 3 = 2, so the text is set.
        long dirtyMask = dirtyFlags & 3L;
        int i = 0;
        String string = null;
        String drugName;
        if (dirtyMask != 0L) {
            if (db != null) {
                drugName = db.drugName;
            } else {
                drugName = null;
            }
            // A null prescription and a null drug name both lead to the na_only text.
            if (drugName == null) {
                i = 1;
            }
            if (dirtyMask != 0L) {
                if (i != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            drugName = null;
        }
        long dirtyMask2 = dirtyFlags & 3L;
        if (dirtyMask2 != 0L) {
            string = i != 0 ? this.checkBox.getResources().getString(R.string.na_only) : drugName;
        }
        if (dirtyMask2 != 0L) {
            BindingAdapters.setText(this.checkBox, string);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setting the flags to 2 makes the next executeBindings() rebind the text, then m() is called.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }
}
