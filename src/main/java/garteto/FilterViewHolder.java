package garteto;

/** A filter option row of the selection list adapter (mode 2); keeps the row's binding. */
public final class FilterViewHolder extends PagingSourceBase {
    public final PaymentsCardItemBinding binding;

    public FilterViewHolder(PaymentsCardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
