/*
 * Abstract holder base forwarding its layout value, view and binding component unchanged to
 * BaseViewHolder2.
 */
package garteto;

import android.view.View;

public abstract class ExtendedViewHolder extends BaseViewHolder2 {
    public ExtendedViewHolder(int layoutInt, View view, Object bindingComponent) {
        super(layoutInt, view, bindingComponent);
    }
}
