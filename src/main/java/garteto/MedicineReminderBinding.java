/*
 * Binding for a reminder screen with a RelativeLayout root, a ConstraintLayout that includes a
 * toolbar, frequency and reminder fields and a save button. It has no variables of its own. Its
 * flag checks and invalidation extend to the contained toolbar binding, so the constructor's
 * invalidateAll schedules a first pass for both.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;
import com.ixrilix.modules.medicinechest.views.component.MCReminderField;

public final class MedicineReminderBinding extends MCEditFieldBinding {
    /**
     * Six slots: 0 root RelativeLayout, 1 ConstraintLayout, 2 toolbar, 3 frequency field, 4
     * reminder field, 5 save button.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(6);
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1;

    public final ToolbarBinding toolbar;

    static {
        IncludedLayouts includedLayouts2 = includedLayouts;
        // The toolbar layout is included inside the ConstraintLayout at slot 1 and takes slot 2.
        includedLayouts2.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.mcff_frequency, 3);
        viewIdToIndex.put(R.id.mcff_reminder, 4);
        viewIdToIndex.put(R.id.bn_mc_save, 5);
    }

    public MedicineReminderBinding(View root) {
        // Maps the views first and hands the array to a private constructor, because the super
        // call must come first and already needs views from the array.
        this(root, mapBindings(root, 6, includedLayouts, viewIdToIndex));
    }

    private MedicineReminderBinding(View root, Object[] bindings) {
        // Slots 5, 3 and 4 go to the superclass as button, frequency field and reminder field; a
        // view of another type in a slot throws ClassCastException.
        super(null, root, (ThemeButton) bindings[5], (MCFrequencyField) bindings[3], (MCReminderField) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        if (this.toolbar != null) {
            // Registers the toolbar as a child binding of this one.
            setContainedBinding(this.toolbar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The pass binds nothing itself and only flushes the toolbar.
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work keeps this binding pending as well.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Invalidates the toolbar too, so the requested pass refreshes both.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int localFieldId, Object obj) {
        return false;
    }
}
