/*
 * Holds the row's recycler view and expiry text view for a medicine-chest binding, passing the
 * root view and binding component to the base class.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class InactiveMedicineChestBinding extends BaseViewHolder2 {
    public final RecyclerView recyclerView;
    public final IxriLixTextView expiryView;

    public InactiveMedicineChestBinding(BindingComponent bindingComponent, View view, RecyclerView recyclerView, IxriLixTextView expiryView) {
        // The base constructor gets a fixed 0 as its first argument.
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
        this.expiryView = expiryView;
    }
}
