package garteto;

/** An order history row of the orders page (PharmacyListAdapter mode 0); keeps the row's binding. */
public final class OrderHistoryViewHolder extends PagingSourceBase {
    public final OrderListItemBase binding;

    public OrderHistoryViewHolder(OrderListItemBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
