/*
 * Data-binding implementation for a dashboard card with an included header and shimmer layout, an
 * item container, a view-more link and an empty message. dirtyFlags collects pending changes:
 * field changes set bits 1 and 2, and invalidateAll sets bit 8. executeBindings takes and clears
 * the flags under the lock, pushes the icon, title and loading state into the header, then flushes
 * both included bindings. invalidateAll and hasPendingBindings also pass through to the two
 * included bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class DashboardWidgetBindingImpl extends DashboardBinding {
    public static final IncludedLayouts INCLUDES;
    /**
     * Maps view ids to binding slots 5 to 7, which the private constructor casts to the item
     * container, view-more view and empty-message view.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit set of pending changes, read and written only inside synchronized blocks on this object.
     */
    public long dirtyFlags;

    public DashboardWidgetBindingImpl(BindingComponent bindingComponent, View view, IxriLixTextView ixriLixTextView,
                                      LinearLayout linearLayout, FrameLayout frameLayout, DashboardHeaderBinding dashboardHeaderBinding,
                                      ShimmerItemBinding shimmerItemBinding, ThemeTextView themeTextView) {
        super(bindingComponent, view, ixriLixTextView, linearLayout, frameLayout, dashboardHeaderBinding, shimmerItemBinding, themeTextView);
    }

    public DashboardWidgetBindingImpl(View view) {
        // mapBindings fills eight slots from the view tree using the include and id tables built
        // in the static block.
        this(view, BaseViewHolder2.mapBindings(view, 8, INCLUDES, VIEW_IDS));
    }

    private DashboardWidgetBindingImpl(View view, Object[] bindings) {
        // Slots 1 and 2 are the include parents named in the static block. Their tags, and the
        // root's tag, are cleared before this binding claims the root and marks itself fully
        // dirty.
        this(null, view, (IxriLixTextView) bindings[7], (LinearLayout) bindings[5], (FrameLayout) bindings[2],
                (DashboardHeaderBinding) bindings[3], (ShimmerItemBinding) bindings[4], (ThemeTextView) bindings[6]);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        // In each setIncludes call, the parent slot comes first and the target slot of the
        // included binding comes second: header from slot 1 into slot 3, shimmer from slot 2 into
        // slot 4.
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"dashboard_widget_header"}, new int[]{3}, new int[]{R.layout.dashboard_widget_header});
        includedLayouts.setIncludes(2, new String[]{"skeleton_shimmer_layout"}, new int[]{4}, new int[]{R.layout.skeleton_shimmer_layout});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.item_container, 5);
        VIEW_IDS.put(R.id.view_more, 6);
        VIEW_IDS.put(R.id.empty_msg, 7);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so changes that arrive while binding
            // runs stay set for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.isLoading;
        // Bit 8 comes from invalidateAll, so the static icon and title are applied after a full
        // invalidation.
        if ((j & 8) != 0) {
            this.headerLayout.setIcon(DrawableUtils.getDrawable(rootView.getContext(), R.drawable.ic_mail_order));
            this.headerLayout.setTitle(rootView.getResources().getString(R.string.order_status));
        }
        // Mask 12 covers bits 4 and 8. For example, flags 8 run both blocks, while flags 2 run
        // neither.
        if ((j & 12) != 0) {
            this.headerLayout.setIsLoading(bool);
        }

        // Both included bindings are flushed on every pass, even when no bit was set, so their own
        // pending changes are applied.
        this.headerLayout.executePendingBindings();
        this.shimmerLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending for this binding.
        if (this.headerLayout.hasPendingBindings()) return true;
        if (this.shimmerLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.headerLayout.invalidateAll();
        this.shimmerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // localFieldId 0 sets bit 1 and localFieldId 1 sets bit 2, each only for fieldId 0. Any
        // other pair changes nothing and returns false.
        switch (localFieldId) {
            case 0:
                return onFieldChangeFlag(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onFieldChangeFlag(int flag) {
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
