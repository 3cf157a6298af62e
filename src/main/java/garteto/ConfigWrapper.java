package garteto;

public final class ConfigWrapper extends PagingSourceBase {
    public final ShippingOptionViewHolder source;

    /**
     * Hands the binding's root view to the base and keeps the holder itself.
     */
    public ConfigWrapper(ShippingOptionViewHolder source) {
        super(source.getRoot());
        this.source = source;
    }
}
