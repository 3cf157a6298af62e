/*
 * Abstract view holder for a layout that contains a RecyclerView. The constructor passes 0, the
 * root view and the binding component up, then keeps the list.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerViewHolder extends BaseViewHolder2 {
    public final RecyclerView recyclerView;

    public AbstractRecyclerViewHolder(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
