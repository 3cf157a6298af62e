/*
 * Abstract binding base that keeps a RecyclerView reference next to the root view, passing 0 as
 * the first parent constructor argument.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemHolder extends BaseViewHolder2 {
    public final RecyclerView recyclerView;

    public RecyclerItemHolder(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
