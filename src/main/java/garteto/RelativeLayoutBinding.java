/*
 * Binding base that keeps the root RelativeLayout in a final field and passes 0 and the view to
 * BaseViewHolder2.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeLayoutBinding extends BaseViewHolder2 {
    public final RelativeLayout layout;

    public RelativeLayoutBinding(BindingComponent bindingComponent, View view, RelativeLayout layout) {
        super(0, view, bindingComponent);
        this.layout = layout;
    }
}
