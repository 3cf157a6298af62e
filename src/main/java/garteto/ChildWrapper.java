/*
 * View holder that wraps a PaymentMethodViewHolder, using its root view as the item view and
 * keeping it.
 */
package garteto;

public final class ChildWrapper extends BaseViewHolder {
    public final PaymentMethodViewHolder options;

    public ChildWrapper(PaymentMethodViewHolder paymentMethodViewHolder) {
        super(paymentMethodViewHolder.rootView);
        this.options = paymentMethodViewHolder;
    }
}
