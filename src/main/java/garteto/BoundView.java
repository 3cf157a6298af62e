package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.include_circle_with_text, one day circle of MCSpecificDayField: its variables
 * are checked (dirty bit 1), shown as the circle's selected state, and dayLabel (dirty bit 2),
 * the circle's text.
 */
public class BoundView extends ViewDataBinding implements DayToggleBinding {
    public final View root;
    public final TextView dayText;
    public Boolean checked;
    public String dayLabel;
    public long mDirtyFlags;

    public BoundView(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.root = root;
        this.dayText = root.findViewById(R.id.day_text);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    // The checked state under the names ActionClickListener4 and MCFrequencyField read it by.
    public Boolean getEnabledFlag() {
        return this.checked;
    }

    public void setInteractionEnabled(Boolean enabled) {
        setChecked(enabled);
    }

    public Boolean getSelected() {
        return this.checked;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 4 is the full rebind, which applies both variables.
        if ((dirtyFlags & 5L) != 0L) {
            this.root.setSelected(ViewDataBinding.safeUnbox(this.checked));
        }
        if ((dirtyFlags & 6L) != 0L && this.dayText != null) {
            this.dayText.setText(this.dayLabel);
        }
    }
}
