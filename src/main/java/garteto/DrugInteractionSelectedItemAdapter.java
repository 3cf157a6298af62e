/*
 * Recycler list adapter: p inflates each row from the drug_interaction_selected_item layout, and o
 * fills a row from a Prescription2 item, then routes checkbox and icon clicks to
 * SelectedItemClickListener instances holding the row, this adapter and the position.
 */
package garteto;

import android.view.ViewGroup;

import com.ixrilix.cpp.R;

public final class DrugInteractionSelectedItemAdapter extends ListAdapter2
{
    public final kotlin.jvm.functions.Function3 checkChangeListener;
    public final AutoRefillCallBack itemClickListener;
    
    public DrugInteractionSelectedItemAdapter(final kotlin.jvm.functions.Function3 checkChangeListener, final AutoRefillCallBack itemClickListener) {
        super(new ItemDiffCallback(4));
        this.checkChangeListener = checkChangeListener;
        this.itemClickListener = itemClickListener;
    }
    
    @Override
    public final void o(final ViewDataBinding holder, final Object item, final int position) {
        final CheckableItemBinding checkableItemBinding = (CheckableItemBinding)holder;
        final Prescription2 drugItem = (Prescription2)item;
        Checks.checkNotNull("binding", checkableItemBinding);
        Checks.checkNotNull("item", drugItem);
        // The item is stored in the binding, its first dirty bit is set under the binding's lock,
        // and notifyPropertyChanged plus requestRebind schedule the views' refresh.
        final ConsumerItemBinding consumerItemBinding = (ConsumerItemBinding)checkableItemBinding;
        consumerItemBinding.binding = drugItem;
        synchronized (consumerItemBinding) {
            consumerItemBinding.mDirtyFlags |= 1L;
        }
        consumerItemBinding.notifyPropertyChanged(64);
        consumerItemBinding.requestRebind();
        // Rows are reused, so the checkbox state and both click listeners are replaced on every
        // bind; the last argument, 0 or 1, tells the checkbox listener from the icon listener.
        checkableItemBinding.checkBox.setChecked(drugItem.isChecked);
        checkableItemBinding.checkBox.setOnClickListener(new SelectedItemClickListener(checkableItemBinding, this, position, 0));
        checkableItemBinding.iconView.setOnClickListener(new SelectedItemClickListener(checkableItemBinding, this, position, 1));
    }
    
    @Override
    public final ViewDataBinding p(final ViewGroup viewGroup) {
        return (CheckableItemBinding)BindingInflater.inflate(viewGroup, R.layout.drug_interaction_selected_item, viewGroup, false, "inflate(...)");
    }
}
