package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dashboard_dependent to TabsLayoutBinding: each view is found by its id. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class TabsLayoutBindingImpl extends TabsLayoutBinding {
    public long dirtyFlags;

    public TabsLayoutBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ViewPager2) root.findViewById(R.id.view_pager),
                (ConstraintLayout) root.findViewById(R.id.root_layout),
                (TabLayout) root.findViewById(R.id.tab_layout),
                (TabLayout) root.findViewById(R.id.secondary_tab_layout),
                (Group) root.findViewById(R.id.group),
                new HeaderBinding(bindingComponent, root.findViewById(R.id.header_binding)),
                (DashboardDependentSectionBinding) bindInclude(root, R.id.footer_binding),
                (ShimmerItemBinding) bindInclude(root, R.id.m_no_data),
                (IxriLixTextView) root.findViewById(R.id.title_view),
                (ThemeTextView) root.findViewById(R.id.themed_title_view));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Binds an included layout by the tag on its root; null when the view or its tag is missing.
     */
    private static Object bindInclude(View root, int id) {
        View view = root.findViewById(id);
        if (view == null || !(view.getTag() instanceof String)) {
            return null;
        }
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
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
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
