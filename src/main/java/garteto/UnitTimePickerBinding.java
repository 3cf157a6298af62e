/*
 * Holds the unit time picker's title row and its four wheels, each found by id once when the
 * binding is built. The layout has no bindable variables, so the only state is the dirty flag.
 * invalidateAll sets it to 1 and executeBindings clears it to 0.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.WheelView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.wheel_picker_for_unit_time (UnitTimePickerFragment): the units, hour, minute and
 * AM/PM wheels under the included title row. The layout binds no variables.
 */
public class UnitTimePickerBinding extends ViewDataBinding {
    public final PickerTitleBinding header;
    public final WheelView unitWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public final WheelView periodWheel;
    public long dirtyFlags;

    public UnitTimePickerBinding(View root) {
        super(0, root, null);
        // The header is wrapped in its own PickerTitleBinding over the found header view, not over
        // the root.
        this.header = new PickerTitleBinding(root.findViewById(R.id.header));
        this.unitWheel = root.findViewById(R.id.unit_wheel);
        this.hourWheel = root.findViewById(R.id.hour_wheel);
        this.minuteWheel = root.findViewById(R.id.minute_wheel);
        this.periodWheel = root.findViewById(R.id.period_wheel);
        // Clears the layout tag on the root, then stores this binding on the root through
        // setRootTag.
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
            // Setting the flag to 1 marks the whole binding dirty. requestRebind is called after
            // the lock has been released.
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
            // There is nothing to bind, so clearing the flag is all this does, and afterwards
            // hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
}
