package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dashboard_search_card: the search card the dashboard widget listens on. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class DashboardSearchCardBinding extends BaseViewHolder2 {
    public final View searchCardView;
    public long dirtyFlags;

    public DashboardSearchCardBinding(BindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.searchCardView = root.findViewById(R.id.search_card_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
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
            this.dirtyFlags = 0L;
        }
    }
}
