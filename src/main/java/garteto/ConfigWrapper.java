package garteto;

public final class ConfigWrapper extends PagingSourceBase {
    public final ShippingOptionViewHolder source;

    /**
     * Hands source.content to the base and keeps the holder itself.
     */
    public ConfigWrapper(ShippingOptionViewHolder source) {
        super(source.content);
        this.source = source;
    }
}
