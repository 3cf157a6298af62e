package garteto;

import android.view.View;

import com.ixrilix.common.component.WheelView;

/**
 * Binding base of R.layout.wheel_picker_cycle, the reminder frequency picker: the included title
 * row, the value wheel (wv_count) and the unit wheel (wv_day_week_month). IncludePickerBinding
 * fills it.
 */
public abstract class WheelPickerCycleBinding extends BaseViewHolder2 {
    public final View root;
    public final IncludePrescriptionSortBinding containerTitle;
    public final WheelView valueWheel;
    public final WheelView unitWheel;

    protected WheelPickerCycleBinding(Object bindingComponent, View root, IncludePrescriptionSortBinding containerTitle, WheelView valueWheel, WheelView unitWheel) {
        super(1, root, bindingComponent);
        this.root = root;
        this.containerTitle = containerTitle;
        this.valueWheel = valueWheel;
        this.unitWheel = unitWheel;
    }
}
