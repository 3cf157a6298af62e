package garteto;

/**
 * A cart row (CartDialogContext's cart mode): the holder of its inflated cart_item binding.
 */
public final class CartRowHolder extends PagingSourceBase {
    public final CartItemBinding binding;

    public CartRowHolder(CartItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
