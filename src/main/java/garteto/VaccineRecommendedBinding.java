/*
 * Binding for a layout that embeds two widget bindings, a background and a foreground layout, and
 * tracks their changes in mDirtyFlags. Bit 1 marks a change in the layer binding, bit 2 in the
 * part binding and bit 4 a full invalidate; executeBindings clears them all and flushes both
 * embedded widgets whatever was set.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class VaccineRecommendedBinding extends DualPanelBinding {
    public static final IncludedLayouts INCLUDES;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        if (i == 0) {
            VaccineWidgetLayerBinding layerBinding = (VaccineWidgetLayerBinding) obj;
            // Field 0 is the layer binding; markDirty accepts only property id 0.
            return markDirty(i2);
        }
        if (i != 1) {
            return false;
        }
        VaccineWidgetPartBinding partBinding = (VaccineWidgetPartBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Both embedded bindings are invalidated too, so the next pass rebinds everything.
        this.firstWidget.invalidateAll();
        this.secondWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstWidget.hasPendingBindings() || this.secondWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared unread; all binding work is delegated to the two embedded
            // widgets.
            this.mDirtyFlags = 0;
        }
        this.firstWidget.executePendingBindings();
        this.secondWidget.executePendingBindings();
    }

    public final boolean markDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        IncludedLayouts includes = new IncludedLayouts(3);
        INCLUDES = includes;
        // The background and foreground widget layouts are included into the root at slots 1 and
        // 2.
        includes.setIncludes(0, new String[]{"vaccine_recommended_widget_bg", "vaccine_recommended_widget_fg"}, new int[]{1, 2}, new int[]{R.layout.vaccine_recommended_widget_bg, R.layout.vaccine_recommended_widget_fg});
    }

    public VaccineRecommendedBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, VaccineWidgetPartBinding partBinding, VaccineWidgetLayerBinding layerBinding) {
        super(bindingComponent, view, constraintLayout, partBinding, layerBinding);
    }
}
