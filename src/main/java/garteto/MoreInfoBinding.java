/*
 * Binds a text label into an inflated row that also holds an info button, and records pending work
 * as bits in dirtyFlags. setLabel and the invalidation methods set bits under the instance lock
 * and schedule a rebind. applyBindings later takes and clears the bits, then pushes label into
 * labelView if either bit was set.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class MoreInfoBinding extends DashboardPartdBenefitSectionBinding {
    /**
     * Lists only the info button's view id, mapped to bindings slot 2.
     */
    public static final SparseIntArray ID_MAP;
    // bit 0: label changed, bit 1: invalidate all
    public long dirtyFlags;

    public MoreInfoBinding(BindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, ID_MAP));
    }

    /** Slot 0 is the root group, 1 the label, 2 the info button. */
    private MoreInfoBinding(BindingComponent component, View view, Object[] bindings) {
        this(component, view, (ImageView) bindings[2], (RelativeLayout) bindings[0], (ThemeTextView) bindings[1]);
        // Setting -1 turns on every bit, so the first applyBindings pass writes the label even if
        // setLabel is never called.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public MoreInfoBinding(BindingComponent component, View view, ImageView imageView, RelativeLayout relativeLayout, ThemeTextView textView) {
        super(component, view, imageView, relativeLayout, textView);
    }

    @Override
    public final void applyBindings() {
        long flags;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock. A setLabel racing this
            // pass therefore sets a fresh bit and gets another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.label;
        // Mask 3 covers both bits, so either a label change or a full invalidation rebinds the
        // text. A null label is passed on unchanged.
        if ((flags & 3L) != 0L) {
            BindingAdapters.bindText(this.labelView, text);
        }
    }

    @Override
    public final boolean hasPendingChanges() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAllBindings() {
        synchronized (this) {
            // This assigns rather than ORs, which replaces any pending label bit. That is
            // harmless, because bit 1 on its own already triggers the text rebind.
            this.dirtyFlags = 2L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onObservableChanged(int i, int i2, Object obj) {
        // Nothing observable is bound here, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public final void setLabel(String str) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new value.
        this.label = str;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyFieldChanged(67);
        scheduleRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.ic_m3p_more_info, 2);
    }
}
