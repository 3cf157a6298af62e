/*
 * Base binding for a wheel picker layout, holding the wheel view and an included sort-options
 * binding, and passing 1 to the holder constructor.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.WheelView;

public abstract class WheelPickerBinding extends BaseViewHolder2
{
    public final IncludePrescriptionSortBinding content;
    public final WheelView wheel;
    
    public WheelPickerBinding(final BindingComponent bindingComponent, final View view, final IncludePrescriptionSortBinding content, final WheelView wheel) {
        super(1, view, bindingComponent);
        this.content = content;
        this.wheel = wheel;
    }
}
