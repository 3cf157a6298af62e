/*
 * Binding for a screen made of two included layouts, a toolbar and a prescription-transfer layout,
 * placed in a RelativeLayout root and a LinearLayout. The constructor maps four slots, makes this
 * binding the containingBinding of each child and invalidates. Execution, pending checks and
 * invalidation all forward to both child bindings. This binding's own dirty flags only record that
 * invalidation or a field change on the content child happened.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.cpp.R;

public final class ContentTransferBinding extends TransferLayoutBinding {

    public static final IncludedLayouts includedLayouts;

    public long dirtyFlags;

    public final ToolbarBinding toolbarBinding;

    static {
        // The includes go into slot 1 (the LinearLayout): the toolbar into slot 2 and the content
        // layout into slot 3.
        IncludedLayouts layouts = new IncludedLayouts(4);
        includedLayouts = layouts;
        layouts.setIncludes(1, new String[]{"toolbar", "content_transfer_a_prescription"}, new int[]{2, 3}, new int[]{R.layout.toolbar, R.layout.content_transfer_a_prescription});
    }

    public ContentTransferBinding(View v) {
        this(v, ViewDataBinding3.mapBindings(v, 4, includedLayouts, null));
    }

    // Receives the mapped views so they can be handed to the superclass constructor
    private ContentTransferBinding(View v, Object[] os) {
        // Slot 3, the content layout's binding, is passed to the superclass, which exposes it as
        // transferAPrescription.
        super(null, v, (ProfileFormBinding) os[3]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) os[0]).setTag(null);
        ((LinearLayout) os[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) os[2];
        if (this.toolbarBinding != null) {
            this.toolbarBinding.containingBinding = this;
        }
        ViewDataBinding content = this.transferAPrescription;
        if (content != null) {
            content.containingBinding = this;
        }
        this.setRootTag(v);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are only cleared here; both children run their own pending bindings on every
        // pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        final ToolbarBinding toolbarBinding = this.toolbarBinding;
        toolbarBinding.executePendingBindings();
        final ViewDataBinding transferAPrescription = this.transferAPrescription;
        transferAPrescription.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.transferAPrescription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Invalidating this binding also invalidates both children before requesting a rebind.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        final ToolbarBinding toolbarBinding = this.toolbarBinding;
        toolbarBinding.invalidateAll();
        final ViewDataBinding transferAPrescription = this.transferAPrescription;
        transferAPrescription.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Only local field 0 (the content binding) with field id 0 sets bit 1 and reports a
        // change. Every other pair of ids returns false.
        if (n == 0) {
            final ProfileFormBinding binding = (ProfileFormBinding) o;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
}
