/*
 * Abstract binding that keeps references to a ConstraintLayout, a RecyclerView and an
 * AppCompatTextView for subclasses, adding no behaviour of its own.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemViewHolder extends ViewDataBinding3
{
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    
    public ListItemViewHolder(final BindingComponent bindingComponent, final View view, final ConstraintLayout layout, final RecyclerView recyclerView, final AppCompatTextView titleView) {
        // The views are stored as passed, with no null check; the root view and binding component
        // go to the superclass.
        super(0, view, bindingComponent);
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
