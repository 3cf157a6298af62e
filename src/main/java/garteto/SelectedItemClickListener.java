package garteto;

import android.view.View;

/**
 * A tap on a row of the interaction compare list (DrugInteractionSelectedItemAdapter), with the
 * row's position taken at bind time: mode 0 is the checkbox, which hands the checkbox, the row's
 * drug and the position to the adapter's check-change callback; mode 1 is the delete icon, which
 * hands the drug and the position to its item callback.
 */
public final class SelectedItemClickListener implements View.OnClickListener {
    public final CheckableItemBinding binding;
    public final DrugInteractionSelectedItemAdapter adapter;
    public final int position;
    public final int mode;

    public SelectedItemClickListener(final CheckableItemBinding binding, final DrugInteractionSelectedItemAdapter adapter, final int position, final int mode) {
        this.binding = binding;
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        final Prescription2 drug = this.binding.binding;
        if (this.mode == 0) {
            this.adapter.checkChangeListener.invoke(this.binding.checkBox, drug, this.position);
        } else {
            this.adapter.itemClickListener.invoke(drug, this.position);
        }
    }
}
