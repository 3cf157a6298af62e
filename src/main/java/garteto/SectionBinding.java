/*
 * An abstract binding for a section laid out as a LinearLayout holding three ToggleRowBinding
 * rows. It only stores the container and the three row bindings, and adds no binding logic of its
 * own.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

public abstract class SectionBinding extends BaseViewHolder2
{
    public final LinearLayout container;
    public final ToggleRowBinding firstIndicator;
    public final ToggleRowBinding secondIndicator;
    public final ToggleRowBinding thirdIndicator;
    
    public SectionBinding(final BindingComponent bindingComponent, final View view, final ToggleRowBinding firstIndicator, final ToggleRowBinding secondIndicator, final ToggleRowBinding thirdIndicator, final LinearLayout container) {
        super(3, view, bindingComponent);
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
        this.container = container;
    }
}
