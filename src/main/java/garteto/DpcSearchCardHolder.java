/*
 * An abstract view holder for a search card layout, keeping the card widget, a RecyclerView and a
 * text view as final fields beside the root view.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;

public abstract class DpcSearchCardHolder extends BaseViewHolder2 {
    public final DpcSearchCardWidget searchCard;
    public final RecyclerView recyclerView;
    public final IxriLixTextView textView;

    public DpcSearchCardHolder(BindingComponent bindingComponent, View view, RecyclerView recyclerView, IxriLixTextView ixriLixTextView, DpcSearchCardWidget dpcSearchCardWidget) {
        // The child views arrive already built; the constructor only stores them and passes the
        // root view and binding component up with a 0 first argument.
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
        this.textView = ixriLixTextView;
        this.searchCard = dpcSearchCardWidget;
    }
}
