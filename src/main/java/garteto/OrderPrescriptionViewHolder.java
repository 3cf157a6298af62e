package garteto;

/**
 * A prescription row of an order's detail (PharmacyListAdapter mode 3, layout
 * order_detail_prescription_item); keeps the row's binding.
 */
public final class OrderPrescriptionViewHolder extends PagingSourceBase {
    public final BasePrescriptionItemBinding binding;

    public OrderPrescriptionViewHolder(BasePrescriptionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
