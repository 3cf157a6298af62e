/*
 * Data binding for a user account screen: app bar, tab layout, view pager and an included toolbar
 * layout. The constructor maps six views, gives the tab layout and pager to the base, and links
 * the toolbar binding back to this one. Dirty state is a single bit, and rebinds, invalidation and
 * pending checks are also forwarded to the toolbar binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrilix.common.component.theme.ThemeTabLayout;
import com.ixrilix.cpp.R;

public final class UserAccountBinding extends BaseUserAccountBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;
    public final ToolbarBinding toolbarBinding;

    static {
        // The toolbar layout is included at slot 2, inside the view at slot 1.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_account_app_bar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    public UserAccountBinding(View view) {
        // mapBindings fills a six-slot array: 0 root, 1 container, 2 toolbar binding, and 3 to 5
        // the views listed by id above.
        this(view, ViewDataBinding.mapBindings(view, 6, sIncludes, sViewsWithIds));
    }

    private UserAccountBinding(View view, Object[] views) {
        super(null, view, (ThemeTabLayout) views[4], (ViewPager) views[5]);
        AppBarLayout appBar = (AppBarLayout) views[3];
        ((RelativeLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        toolbarBinding = (ToolbarBinding) views[2];
        if (toolbarBinding != null) {
            toolbarBinding.z = this;
        }
        setRootTag(view);
        // Runs last, after the root tag is set, so the first rebind covers both this binding and
        // the toolbar.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
