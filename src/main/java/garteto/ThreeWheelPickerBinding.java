/*
 * Abstract binding for a picker made of three WheelViews and an included
 * IncludePrescriptionSortBinding. A subclass's constructor passes in all four views, and the final
 * fields keep those references for the binding's life.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.WheelView;

public abstract class ThreeWheelPickerBinding extends BaseViewHolder2
{
    public final IncludePrescriptionSortBinding binding;
    public final WheelView wheelFirst;
    public final WheelView wheelSecond;
    public final WheelView wheelThird;
    
    public ThreeWheelPickerBinding(final BindingComponent bindingComponent, final View view, final IncludePrescriptionSortBinding binding, final WheelView wheelFirst, final WheelView wheelSecond, final WheelView wheelThird) {
        super(1, view, bindingComponent);
        this.binding = binding;
        this.wheelFirst = wheelFirst;
        this.wheelSecond = wheelSecond;
        this.wheelThird = wheelThird;
    }
}
