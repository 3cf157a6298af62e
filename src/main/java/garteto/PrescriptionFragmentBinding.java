/*
 * Binding for a prescription list layout that includes a submit/reset layout. The constructor maps
 * four slots: the root at 0, the action text at 1, the included binding at 2 and the RecyclerView
 * at 3. It then registers the included binding and calls invalidateAll, which sets bit 4 and
 * requests a rebind. executeBindings takes and clears mDirtyFlags under the lock, shows or hides
 * the included root and the action text from showActions, and sets the submit text on a full
 * rebind. The included binding is always flushed at the end.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

public final class PrescriptionFragmentBinding extends PrescriptionBinding {
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        INCLUDED_LAYOUTS = includedLayouts;
        // The include_submit_reset layout sits under view index 0 and fills slot 2 of the mapped
        // array.
        includedLayouts.setIncludes(0, new String[]{"include_submit_reset"}, new int[]{2}, new int[]{R.layout.include_submit_reset});
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        // The RecyclerView goes to slot 3, which matches the cast in the private constructor.
        sparseIntArray.put(R.id.rv_prescription, 3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean showActions = this.showActions;
        // Bits 2 and 4 both trigger a visibility update. For example, after invalidateAll the
        // flags are 4, 4 & 6 is nonzero, and visibility is applied.
        long visibilityChanged = dirtyFlags & 6L;
        // Defaults to 0, which is View.VISIBLE; it changes only when a visibility bit is dirty and
        // showActions is false.
        int visibility = 0;
        if (visibilityChanged != 0L) {
            boolean visible = BaseViewHolder2.safeUnbox(showActions);
            if (visibilityChanged != 0L) {
                dirtyFlags |= visible ? 16L : 8L;
            }
            if (!visible) {
                // 8 is View.GONE, so both the included root and the action text are hidden when
                // showActions unboxes to false.
                visibility = 8;
            }
        }
        // This is the same mask as above, so both views receive the computed visibility only when
        // bit 2 or bit 4 was dirty.
        if ((6L & dirtyFlags) != 0L) {
            this.listener.getRoot().setVisibility(visibility);
            this.actionText.setVisibility(visibility);
        }
        // Bit 4 is set by invalidateAll and the view-model setter, so the submit text is written only on a full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            this.listener.setSubmitText(this.root.getResources().getString(R.string.apply));
        }
        // The included binding is flushed on every pass, even when this binding had no dirty bits.
        this.listener.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included ListItemsBinding. Only its field id 0 sets bit 1 and
        // returns true; every other change returns false.
        if (localFieldId == 0) {
            ListItemsBinding includedBinding = (ListItemsBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // The binding is pending if its own flags are nonzero or the included binding still has
        // pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.listener.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 4, the full-rebind bit. The included binding is also
            // invalidated before the rebind is requested.
            this.mDirtyFlags = 4L;
        }
        this.listener.invalidateAll();
        requestRebind();
    }

    public PrescriptionFragmentBinding(BindingComponent bindingComponent, View view, ListItemsBinding listItemsBinding, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, listItemsBinding, recyclerView, appCompatTextView);
    }

    public PrescriptionFragmentBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 4, INCLUDED_LAYOUTS, SPARSE_VIEW_IDS));
    }

    private PrescriptionFragmentBinding(View view, Object[] bindings) {
        this(null, view, (ListItemsBinding) bindings[2], (RecyclerView) bindings[3], (AppCompatTextView) bindings[1]);
        // Set after the delegated constructor, so every bit counts as dirty until invalidateAll
        // narrows the flags to 4.
        this.mDirtyFlags = -1L;
        setContainedBinding(this.listener);
        this.actionText.setTag(null);
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
