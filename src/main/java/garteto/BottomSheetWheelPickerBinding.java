package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.WheelView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.bottom_sheet_wheel_picker. Each view is found by its id; the layout binds no
 * variables.
 */
public class BottomSheetWheelPickerBinding extends ViewDataBinding {
    public final PickerTitleBinding header;
    public final WheelView wheelView;
    public long dirtyFlags;

    public BottomSheetWheelPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.header = new PickerTitleBinding(root.findViewById(R.id.header));
        this.wheelView = root.findViewById(R.id.wheel_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
