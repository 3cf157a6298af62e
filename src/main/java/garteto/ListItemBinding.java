/*
 * Abstract binding base that keeps a recycler view and a text view from its layout for subclasses,
 * passing 0, the root view and the binding component to BaseViewHolder2.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class ListItemBinding extends BaseViewHolder2
{
    public final RecyclerView recyclerView;
    public final IxriLixTextView textView;
    
    public ListItemBinding(final BindingComponent bindingComponent, final View view, final RecyclerView recyclerView, final IxriLixTextView textView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
