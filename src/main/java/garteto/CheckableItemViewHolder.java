/*
 * Abstract data-binding class despite its name. It keeps a nested ListItemsBinding, a RecyclerView
 * and a title view, plus a selected variable.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckableItemViewHolder extends ViewDataBinding {

    /**
     * Boxed Boolean, so besides true and false it can be null, meaning not set yet. Reading it
     * into a primitive boolean while it is null throws NullPointerException.
     */
    public Boolean selected;

    public CheckableItemViewHolder(DataBindingComponent bindingComponent, View view,
                         ListItemsBinding listener, RecyclerView recyclerView,
                         AppCompatTextView titleView) {
        super(1, view, bindingComponent);
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public final ListItemsBinding listener;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
}
