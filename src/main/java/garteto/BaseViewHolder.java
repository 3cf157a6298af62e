/*
 * Abstract holder base that passes layout 0 and the main view up, keeping a second view.
 */
package garteto;

import android.view.View;

public abstract class BaseViewHolder extends BaseViewHolder2 {
    public final View secondaryView;

    public BaseViewHolder(BindingComponent bindingComponent, View view, View view2) {
        super(0, view, bindingComponent);
        this.secondaryView = view2;
    }
}
