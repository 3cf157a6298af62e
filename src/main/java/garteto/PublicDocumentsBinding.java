/*
 * Data binding for a documents screen whose three view groups are shown or hidden from three
 * Boolean properties, plus a toolbar include and a document-item include. Each setter stores a
 * value, raises a dirty bit and schedules a rebind. executeBindings takes and clears the bits,
 * maps each Boolean to VISIBLE (0) or GONE (8) for the group whose bits are set, then runs both
 * includes' pending bindings. invalidateAll sets bit 32, which lies in every group's mask, and
 * also invalidates both includes.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class PublicDocumentsBinding extends ListPanelBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1;
    public final ToolbarBinding toolbarBinding;

    static {
        // Nineteen view slots. The toolbar include is registered under view 1 and fills slot 6,
        // and the document-item include is registered under view 2 and fills slot 7. The id map
        // fills slots 8 through 18.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        includes.setIncludes(2, new String[]{"document_item"}, new int[]{7}, new int[]{R.layout.document_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.nestedScrollView2, 8);
        sparseIntArray.put(R.id.tv_no_result_found, 9);
        sparseIntArray.put(R.id.tv_label_my_form, 10);
        sparseIntArray.put(R.id.tv_label_eob_letters, 11);
        sparseIntArray.put(R.id.tv_label_eob_letters_child, 12);
        sparseIntArray.put(R.id.tv_label_downloadable, 13);
        sparseIntArray.put(R.id.rv_public_documents, 14);
        sparseIntArray.put(R.id.tv_label_more, 15);
        sparseIntArray.put(R.id.rv_private_document, 16);
        sparseIntArray.put(R.id.tv_label_more_spanish, 17);
        sparseIntArray.put(R.id.rv_spanish_documents, 18);
    }

    public PublicDocumentsBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 19, includes, viewIdMap));
    }

    private PublicDocumentsBinding(View view, Object[] objArr) {
        super(null, view, (ConstraintLayout) objArr[1], (Group) objArr[4], (Group) objArr[3], (Group) objArr[5], (DocumentItemBinding) objArr[7], (NestedScrollView) objArr[8], (RecyclerView) objArr[16], (RecyclerView) objArr[14], (RecyclerView) objArr[18], (IxriLixTextView) objArr[11], (ThemeTextView) objArr[12], (IxriLixTextView) objArr[10]);
        IxriLixTextView downloadableLabel = (IxriLixTextView) objArr[13];
        IxriLixTextView moreLabel = (IxriLixTextView) objArr[15];
        IxriLixTextView moreSpanishLabel = (IxriLixTextView) objArr[17];
        IxriLixTextView noResultFoundLabel = (IxriLixTextView) objArr[9];
        this.rootLayout.setTag(null);
        this.groupFirst.setTag(null);
        this.groupSecond.setTag(null);
        this.groupThird.setTag(null);
        // Each include records this binding as its container before invalidateAll runs at the end
        // of the constructor.
        ViewDataBinding included = this.innerBinding;
        if (included != null) {
            included.containingBinding = this;
        }
        ((RelativeLayout) objArr[0]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) objArr[6];
        if (this.toolbarBinding != null) {
            this.toolbarBinding.containingBinding = this;
        }
        ((ConstraintLayout) objArr[2]).setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 32, which still covers all three groups, and also
        // invalidates both includes before scheduling.
        invalidateAll();
    }

    /**
     * Only property id 0 of the document-item include counts: it sets bit 1 and returns true,
     * while any other id returns false.
     */
    private boolean onChangeInnerBinding(DocumentItemBinding documentItemBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.showSecondary;
        Boolean bool2 = this.showEmptyState;
        Boolean bool3 = this.showPrimary;
        // Mask 34 covers bit 2 from setShowPrimary plus bit 32, and decides groupFirst from
        // showSecondary. For example, TRUE gives 0 (VISIBLE) and FALSE gives 8 (GONE).
        long j2 = j & 34;
        int hidden = 8;
        int i2 = 0;
        int visibility;
        if (j2 != 0) {
            boolean z = BaseViewHolder2.safeUnbox(bool);
            if (j2 != 0) {
                j = z ? j | 512 : j | 256;
            }
            if (!z) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            // When the mask is clear, visibility stays 0, but the matching setVisibility below is
            // skipped under the same mask, so the group keeps its current state.
            visibility = 0;
        }
        // Mask 40 covers bit 8 from setShowSecondary plus bit 32, and decides groupThird from
        // showEmptyState.
        long j3 = j & 40;
        int i;
        if (j3 != 0) {
            boolean z2 = BaseViewHolder2.safeUnbox(bool2);
            if (j3 != 0) {
                j = z2 ? j | 128 : j | 64;
            }
            if (!z2) {
                i = 8;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        // Mask 48 covers bit 16 plus bit 32, and decides groupSecond from showPrimary, using
        // hidden (8) when the value unboxes to false.
        long j4 = j & 48;
        if (j4 != 0) {
            boolean z3 = BaseViewHolder2.safeUnbox(bool3);
            if (j4 != 0) {
                j = z3 ? j | 2048 : j | 1024;
            }
            i2 = z3 ? 0 : hidden;
        }
        // Each group is touched only when its own mask bits were set, so a change to one property
        // leaves the other groups alone.
        if ((34 & j) != 0) {
            this.groupFirst.setVisibility(visibility);
        }
        if ((j & 48) != 0) {
            this.groupSecond.setVisibility(i2);
        }
        if ((j & 40) != 0) {
            this.groupThird.setVisibility(i);
        }
        // The includes run on every pass, whichever bits were set.
        this.toolbarBinding.executePendingBindings();
        this.innerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here even when the own flags are clear.
        return this.toolbarBinding.hasPendingBindings() || this.innerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        this.toolbarBinding.invalidateAll();
        this.innerBinding.invalidateAll();
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        return onChangeInnerBinding((DocumentItemBinding) obj, i2);
    }

    /**
     * Stores into showSecondary and raises bit 2, so this setter controls groupFirst.
     */
    @Override
    public final void setShowPrimary(Boolean bool) {
        this.showSecondary = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(123);
        scheduleRebind();
    }

    /**
     * Stores into showEmptyState and raises bit 8, so this setter controls groupThird.
     */
    @Override
    public final void setShowSecondary(Boolean bool) {
        this.showEmptyState = bool;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(129);
        scheduleRebind();
    }
}
