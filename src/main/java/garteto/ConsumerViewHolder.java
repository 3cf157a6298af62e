package garteto;

/** A consumer row of the selection list adapter (mode 0); keeps the row's binding. */
public final class ConsumerViewHolder extends PagingSourceBase {
    public final SelectionListAdapter adapter;
    public final PaymentsCardItemBinding binding;

    public ConsumerViewHolder(SelectionListAdapter adapter, PaymentsCardItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
