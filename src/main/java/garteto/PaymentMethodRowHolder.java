package garteto;

/**
 * A payment method row of the payment method list (PharmacyListAdapter mode 4, layout
 * payment_method_list_item); keeps the row's binding as options.
 */
public final class PaymentMethodRowHolder extends PagingSourceBase {
    public final PaymentMethodViewHolder options;

    public PaymentMethodRowHolder(PaymentMethodViewHolder options) {
        super(options.getRoot());
        this.options = options;
    }
}
