/*
 * Abstract view holder base with two constructors that pass 0 or 1 to the superclass; the first
 * stores a ViewGroup in payload and the second stores any object.
 */
package garteto;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderBase extends BaseViewHolder2
{
    public final Object payload;
    
    public ViewHolderBase(final BindingComponent bindingComponent, final View view, final ViewGroup group) {
        super(0, view, bindingComponent);
        this.payload = group;
    }
    
    public ViewHolderBase(final BindingComponent bindingComponent, final View view, final Object payload) {
        super(1, view, bindingComponent);
        this.payload = payload;
    }
}
