/*
 * Holder whose item view is the root of a ShippingAddressItemBinding, which it keeps as its owner.
 */
package garteto;

public final class ScopedViewHolder extends PagingSourceBase {
    public final ShippingAddressItemBinding owner;

    public ScopedViewHolder(ShippingAddressItemBinding owner) {
        super(owner.getRoot());
        this.owner = owner;
    }
}
