/*
 * Holds this layout's views and a one-value dirty flag. The constructor looks each view up once
 * and then invalidates, invalidateAll sets the flag and asks for a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package garteto;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_web_view. Each view is found by its id; the layout binds no variables.
 */
public class ActivityBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final View applyButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;
    /**
     * 1 while a bind is pending and 0 once executeBindings has run; each read and write happens
     * under this object's lock, since Java does not write a long field atomically without it.
     */
    public long dirtyFlags;

    public ActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.applyButton = root.findViewById(R.id.apply_button);
        this.swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        this.webView = root.findViewById(R.id.web_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Comes after every field is set, so a new binding starts out with a bind pending and a
        // rebind requested.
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
