package garteto;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds the header of a dashboard widget card (dashboard_widget_header): title, icon, details
 * link and header shimmer. Each view is found by its id; a view the layout lacks is null. The
 * title, icon, loading, show-action and enabled variables are applied in executeBindings.
 */
public class DashboardHeaderBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconView;
    public final View bottomLine;
    public final TextView detailsLink;
    public final ShimmerItemBinding headerShimmer;

    public String title;
    public Drawable icon;
    public Boolean isLoading;
    public Boolean showAction;
    public Boolean enabled;
    public long dirtyFlags;

    public DashboardHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.titleText = root.findViewById(R.id.header_name);
        this.iconView = root.findViewById(R.id.icon_header);
        this.bottomLine = root.findViewById(R.id.dashboard_widgetheader_bottom_line);
        this.detailsLink = root.findViewById(R.id.details_link);
        View shimmer = root.findViewById(R.id.header_shimmer);
        this.headerShimmer = shimmer != null ? new ShimmerItemBindingImpl(bindingComponent, shimmer) : null;
        if (this.headerShimmer != null) {
            setContainedBinding(this.headerShimmer);
        }
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DashboardHeaderBinding(View root) {
        this(null, root);
    }

    public void setTitle(String title) {
        this.title = title;
        markDirty(2L);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        markDirty(4L);
    }

    public void setIsLoading(Boolean isLoading) {
        this.isLoading = isLoading;
        markDirty(8L);
    }

    public void setShowAction(Boolean showAction) {
        this.showAction = showAction;
        markDirty(16L);
    }

    /** The icon (setIcon), as the benefit overview card sets it. */
    public void setBenefitTitle(Drawable icon) {
        setIcon(icon);
    }

    /** The title (setTitle), as the benefit overview card sets it. */
    public void setBenefitHeader(String title) {
        setTitle(title);
    }

    /** The show-action flag (setShowAction), as the benefit overview card sets it. */
    public void setExpandAll(Boolean showAction) {
        setShowAction(showAction);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        markDirty(32L);
    }

    private void markDirty(long flag) {
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are registered.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 63L;
        }
        if (this.headerShimmer != null) {
            this.headerShimmer.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.headerShimmer != null && this.headerShimmer.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 2L) != 0 && this.titleText != null) {
            this.titleText.setText(this.title);
        }
        if ((flags & 4L) != 0 && this.iconView != null) {
            this.iconView.setImageDrawable(this.icon);
        }
        // While loading the title row is hidden; the header shimmer stands in for it.
        if ((flags & 8L) != 0) {
            boolean loading = safeUnbox(this.isLoading);
            if (this.titleText != null) {
                this.titleText.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            }
            if (this.iconView != null) {
                this.iconView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            }
        }
        if ((flags & 16L) != 0 && this.detailsLink != null) {
            this.detailsLink.setVisibility(safeUnbox(this.showAction) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 32L) != 0 && this.enabled != null) {
            getRoot().setEnabled(this.enabled);
        }
        if (this.headerShimmer != null) {
            this.headerShimmer.executePendingBindings();
        }
    }
}
