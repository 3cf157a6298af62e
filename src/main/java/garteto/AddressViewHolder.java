/*
 * View holder for an address row. It keeps the row's binding and, at construction, makes a click
 * anywhere on the root view run an ActionClickListener4 built from mode 6, the selection adapter
 * and this holder.
 */
package garteto;

public final class AddressViewHolder extends PagingSourceBase {
    public final AddressItemBinding binding;

    public AddressViewHolder(final SelectionListAdapter selectionAdapter, final AddressItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new ActionClickListener4(6, selectionAdapter, this));
    }


}
