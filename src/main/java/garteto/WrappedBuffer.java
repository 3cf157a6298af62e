/*
 * Adapts an ItemModel by passing its root to PagingSourceBase and keeping the model itself in
 * source.
 */
package garteto;

public final class WrappedBuffer extends PagingSourceBase {
    public final ItemModel source;

    public WrappedBuffer(ItemModel itemModel) {
        super(itemModel.root);
        this.source = itemModel;
    }
}
